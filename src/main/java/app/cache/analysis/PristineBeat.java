/*
 * Immutable record of one beat, holding the beat's id, its track's id and the startMod and
 * durationMod integers. It has the same fields and rules as PristineBar but is a separate type, so
 * a bar and a beat with identical values never compare equal.
 */
package app.cache.analysis;

import java.util.Objects;

public final class PristineBeat {

    public final String id;

    public final String trackId;

    public final int startMod;
    public final int durationMod;

    public PristineBeat(String id, String trackId, int startMod, int durationMod) {

        // A null id fails here with a NullPointerException. The integer timings are not validated.
        Objects.requireNonNull(id);
        Objects.requireNonNull(trackId);

        this.id = id;
        this.trackId = trackId;
        this.startMod = startMod;
        this.durationMod = durationMod;
    }

    // region equals, hashCode, toString

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof PristineBeat) {
            PristineBeat other = (PristineBeat)obj;
            // All four fields must match, and the string ids compare by content through
            // Objects.equals.
            return Objects.equals(this.id, other.id)
                    && Objects.equals(this.trackId, other.trackId)
                    && this.startMod == other.startMod
                    && this.durationMod == other.durationMod;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds id, trackId, startMod and durationMod in the order equals uses.
        int result = Objects.hashCode(this.id);
        result = 31 * result + Objects.hashCode(this.trackId);
        result = 31 * result + this.startMod;
        result = 31 * result + this.durationMod;
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("PristineBeat")
                .append('(')
                .append("id=").append(this.id).append(", ")
                .append("trackId=").append(this.trackId).append(", ")
                .append("startMod=").append(this.startMod).append(", ")
                .append("durationMod=").append(this.durationMod)
                .append(')')
                .toString();
    }

    // endregion
}
