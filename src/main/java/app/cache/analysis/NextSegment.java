/*
 * Immutable value holding one candidate follow-on segment: two integer ids, a start and peak
 * brightness, a dominant pitch, a duration and a beat-match flag, all compared by value. The mask
 * constructor settles the id and then delegates to the field constructor, so both paths end in the
 * same assignments. Because equals and hashCode cover every field, instances can sit in hash sets
 * and be compared as list elements.
 */
package app.cache.analysis;

public final class NextSegment {
    public final int id;
    public final int segmentId;
    public final double brightnessStart;
    public final double brightnessMax;
    public final int dominantPitch;
    public final int duration;
    public final boolean matchABeat;

    /** Uses 0 as {@code id} when bit 0 of {@code defaultsMask} is set. */
    public NextSegment(int id, int segmentId, double brightnessStart, double brightnessMax, int dominantPitch, int duration, boolean matchABeat, int defaultsMask) {
        // Only bit 0 is tested. A defaultsMask of 3 gives 3 & 1 = 1, so id becomes 0. A
        // defaultsMask of 2 gives 0, so the passed id is kept. The other bits have no effect here.
        this((defaultsMask & 1) != 0 ? 0 : id, segmentId, brightnessStart, brightnessMax, dominantPitch, duration, matchABeat);
    }

    public NextSegment(int id, int segmentId, double brightnessStart, double brightnessMax, int dominantPitch, int duration, boolean matchABeat) {
        this.id = id;
        this.segmentId = segmentId;
        this.brightnessStart = brightnessStart;
        this.brightnessMax = brightnessMax;
        this.dominantPitch = dominantPitch;
        this.duration = duration;
        this.matchABeat = matchABeat;
    }

    // region equals, hashCode, toString

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof NextSegment) {
            NextSegment other = (NextSegment)obj;
            // Doubles go through Double.compare rather than ==. Two NaN brightness values
            // therefore count as equal, and 0.0 differs from -0.0. This matches Double.hashCode
            // below, so equal objects always hash alike.
            return this.id == other.id
                    && this.segmentId == other.segmentId
                    && Double.compare(this.brightnessStart, other.brightnessStart) == 0
                    && Double.compare(this.brightnessMax, other.brightnessMax) == 0
                    && this.dominantPitch == other.dominantPitch
                    && this.duration == other.duration
                    && this.matchABeat == other.matchABeat;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over the same fields equals compares, in the same order. Int
        // overflow wraps silently, which does no harm to hashing.
        int result = this.id;
        result = 31 * result + this.segmentId;
        result = 31 * result + Double.hashCode(this.brightnessStart);
        result = 31 * result + Double.hashCode(this.brightnessMax);
        result = 31 * result + this.dominantPitch;
        result = 31 * result + this.duration;
        result = 31 * result + (this.matchABeat ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The label printed is DatabaseNextSegment, not the class name, so log searches need that
        // string.
        return new StringBuilder()
                .append("DatabaseNextSegment")
                .append('(')
                .append("id=").append(this.id).append(", ")
                .append("segmentId=").append(this.segmentId).append(", ")
                .append("brightnessStart=").append(this.brightnessStart).append(", ")
                .append("brightnessMax=").append(this.brightnessMax).append(", ")
                .append("dominantPitch=").append(this.dominantPitch).append(", ")
                .append("duration=").append(this.duration).append(", ")
                .append("matchABeat=").append(this.matchABeat).append(')')
                .toString();
    }

    // endregion
}
