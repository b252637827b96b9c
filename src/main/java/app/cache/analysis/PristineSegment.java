/*
 * Immutable record of one analysed segment. It holds the ids of the segment and its track, integer
 * start and duration, float loudness at start and peak, the integer time of the peak, a list of
 * pitch values, an integer dominantPitch, and double brightness at start and peak. Equality and
 * hashing cover all eleven fields. Floats and doubles are compared with Float.compare and
 * Double.compare, and the pitch list is compared element by element in order.
 */
package app.cache.analysis;

import java.util.List;
import java.util.Objects;

public final class PristineSegment {

    public final String id;

    public final String trackId;

    public final int startMod;
    public final int durationMod;
    public final float loudnessStart;
    public final float loudnessMax;
    public final int loudnessMaxTimeMod;

    public final List<Float> pitches;

    public final int dominantPitch;
    public final double brightnessStart;
    public final double brightnessMax;

    public PristineSegment(String id, String trackId, int startMod, int durationMod, float loudnessStart, float loudnessMax, int loudnessMaxTimeMod, List<Float> pitches, int dominantPitch, double brightnessStart, double brightnessMax) {

        // The pitches list must be non-null but may be empty. Nothing limits its length or checks
        // it against dominantPitch.
        Objects.requireNonNull(id);
        Objects.requireNonNull(trackId);
        Objects.requireNonNull(pitches);

        this.id = id;
        this.trackId = trackId;
        this.startMod = startMod;
        this.durationMod = durationMod;
        this.loudnessStart = loudnessStart;
        this.loudnessMax = loudnessMax;
        this.loudnessMaxTimeMod = loudnessMaxTimeMod;
        // The list is kept by reference. Changes made through the caller's list, or through
        // getPitches, show up here and alter equals and hashCode.
        this.pitches = pitches;
        this.dominantPitch = dominantPitch;
        this.brightnessStart = brightnessStart;
        this.brightnessMax = brightnessMax;
    }

    /**
     * Returns the stored list itself, the same object as the public pitches field.
     */
    public final List<Float> getPitches() {
        return pitches;
    }

    // region equals, hashCode, toString

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof PristineSegment) {
            PristineSegment other = (PristineSegment)obj;
            // Float.compare and Double.compare make NaN equal to NaN and keep 0.0 apart from -0.0.
            // A segment with NaN loudness therefore still equals a field-by-field copy of itself.
            return Objects.equals(this.id, other.id)
                    && Objects.equals(this.trackId, other.trackId)
                    && this.startMod == other.startMod
                    && this.durationMod == other.durationMod
                    && Float.compare(this.loudnessStart, other.loudnessStart) == 0
                    && Float.compare(this.loudnessMax, other.loudnessMax) == 0
                    && this.loudnessMaxTimeMod == other.loudnessMaxTimeMod
                    && Objects.equals(this.pitches, other.pitches)
                    && this.dominantPitch == other.dominantPitch
                    && Double.compare(this.brightnessStart, other.brightnessStart) == 0
                    && Double.compare(this.brightnessMax, other.brightnessMax) == 0;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = Objects.hashCode(this.id);
        result = 31 * result + Objects.hashCode(this.trackId);
        result = 31 * result + this.startMod;
        result = 31 * result + this.durationMod;
        // floatToIntBits is the hash counterpart of Float.compare. It maps every NaN to one value,
        // so equal segments hash alike even when loudness is NaN.
        result = 31 * result + Float.floatToIntBits(this.loudnessStart);
        result = 31 * result + Float.floatToIntBits(this.loudnessMax);
        result = 31 * result + this.loudnessMaxTimeMod;
        // List.hashCode visits every element, so hashing cost grows with the pitch count.
        result = 31 * result + Objects.hashCode(this.pitches);
        result = 31 * result + this.dominantPitch;
        // Double.hashCode folds the 64-bit pattern into an int, matching the Double.compare test
        // in equals.
        result = 31 * result + Double.hashCode(this.brightnessStart);
        result = 31 * result + Double.hashCode(this.brightnessMax);
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("PristineSegment")
                .append('(')
                .append("id=").append(this.id).append(", ")
                .append("trackId=").append(this.trackId).append(", ")
                .append("startMod=").append(this.startMod).append(", ")
                .append("durationMod=").append(this.durationMod).append(", ")
                .append("loudnessStart=").append(this.loudnessStart).append(", ")
                .append("loudnessMax=").append(this.loudnessMax).append(", ")
                .append("loudnessMaxTimeMod=").append(this.loudnessMaxTimeMod).append(", ")
                .append("pitches=").append(this.pitches).append(", ")
                .append("dominantPitch=").append(this.dominantPitch).append(", ")
                .append("brightnessStart=").append(this.brightnessStart).append(", ")
                .append("brightnessMax=").append(this.brightnessMax)
                .append(')')
                .toString();
    }

    // endregion
}
