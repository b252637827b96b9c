/*
 * Immutable value that holds a track's id, name and artist names, with equality, hashing and text
 * all built from those three fields.
 */
package app.dorvivik.database;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Short summary of a Dorvivik track: its id, name and artists.
 */
public final class TrackSummary {

    public final String id;

    public final String name;

    public final List<String> artists;

    /**
     * All three arguments must be non-null, and a null throws before any field is set. The artists
     * list is stored by reference, so later changes made to the caller's list show through this
     * object.
     */
    public TrackSummary(final String id, final String name, final List<String> artists) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(artists, "artists");
        this.id = id;
        this.name = name;
        this.artists = artists;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once. Otherwise the other object must be a TrackSummary
        // whose id, name and artists list match through their own equals.
        if (this != o) {
            if (o instanceof TrackSummary) {
                TrackSummary other = (TrackSummary) o;
                if (Intrinsics.areEqual(id, other.id) && Intrinsics.areEqual(name, other.name) && Intrinsics.areEqual(artists, other.artists)) {
                    return true;
                }
            }
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        // The field hashes are folded in order as (id*31 + name)*31 + artists. Equal summaries
        // therefore hash equally, and overflow simply wraps.
        int i = (id != null ? id.hashCode() : 0) * 31;
        String name = this.name;
        int i1 = (i + (name != null ? name.hashCode() : 0)) * 31;
        List<String> artists = this.artists;
        return i1 + (artists != null ? artists.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The text begins with the label DorvivikTrackSummary rather than the class name.
        return new StringBuilder("DorvivikTrackSummary(id=").append(this.id).append(", name=").append(this.name).append(", artists=").append(this.artists).append(")").toString();
    }
}
