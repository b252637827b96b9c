/*
 * Immutable record of one bar: its own id, the id of its track, and the integers startMod and
 * durationMod, compared by all four.
 */
package app.cache.analysis;

import java.util.Objects;

public final class PristineBar {

    public final String id;

    public final String trackId;

    public final int startMod;
    public final int durationMod;

    public PristineBar(String id, String trackId, int startMod, int durationMod) {

        // Both ids must be non-null. The two ints are taken as given with no range check, so
        // negative or zero values pass through.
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
        } else if (obj instanceof PristineBar) {
            PristineBar other = (PristineBar)obj;
            // Two bars with equal ids but different timing are not equal, since every field takes
            // part.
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
        // Same field order as equals, with each int added directly after the multiply by 31.
        int result = Objects.hashCode(this.id);
        result = 31 * result + Objects.hashCode(this.trackId);
        result = 31 * result + this.startMod;
        result = 31 * result + this.durationMod;
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("PristineBar")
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
