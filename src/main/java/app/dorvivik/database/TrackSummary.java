package app.dorvivik.database;

import java.util.List;

import f.x.c.i_2;

/**
 * Short summary of a Dorvivik track: its id, name and artists.
 */
public final class TrackSummary {

    /**
     * Artists compare by list content and order, so the same names in a different order make an
     * unequal summary.
     */
    public final String id;

    public final String name;

    public final List<String> artists;

    /**
     * The artists list is stored as passed, not copied, so changing it later changes this
     * summary's equals and hashCode.
     */
    public TrackSummary(final String id, final String name, final List<String> artists) {
        i_2.f(id, "id");
        i_2.f(name, "name");
        i_2.f(artists, "artists");
        this.id = id;
        this.name = name;
        this.artists = artists;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TrackSummary) {
                TrackSummary other = (TrackSummary) o;
                if (i_2.b(id, other.id) && i_2.b(name, other.name) && i_2.b(artists, other.artists)) {
                    return true;
                }
            }
            return false;
        }

        return true;
    }

    /**
     * Folds the same fields equals checks, with multiplier 31; int overflow wraps.
     */
    @Override
    public int hashCode() {
        String id = this.id;
        int i = (id != null ? id.hashCode() : 0) * 31;
        String name = this.name;
        int i1 = (i + (name != null ? name.hashCode() : 0)) * 31;
        List<String> artists = this.artists;
        return i1 + (artists != null ? artists.hashCode() : 0);
    }

    @Override
    public String toString() {
        return k.a.b.a.a.l(k.a.b.a.a.t("DorvivikTrackSummary(id=").append(this.id).append(", name=").append(this.name).append(", artists="), this.artists, ")");
    }
}
