/*
 * Immutable record of a starting and maximum brightness, a dominant pitch, a duration and a
 * beat-match flag. One constructor assigns every argument as given. The other takes a bit mask
 * that first zeroes any chosen subset of the arguments. Equality and hashing cover all five
 * fields.
 */
package app.spotify.curve;

public final class Next {

    public final double brightnessStart;
    public final double brightnessMax;
    public final int dominantPitch;
    public final int duration;
    public final boolean matchABeat;

    public Next(double brightnessStart, double brightnessMax, int dominantPitch, int duration, boolean matchABeat) {
        this.brightnessStart = brightnessStart;
        this.brightnessMax = brightnessMax;
        this.dominantPitch = dominantPitch;
        this.duration = duration;
        this.matchABeat = matchABeat;
    }

    // Each set bit of defaultsMask replaces the matching argument with zero or false.
    public Next(double brightnessStart, double brightnessMax, int dominantPitch, int duration, boolean matchABeat, int defaultsMask) {
        // Bit 1 is brightnessStart, 2 is brightnessMax, 4 is dominantPitch, 8 is duration and 16
        // is matchABeat. For example, mask 9 (1+8) zeroes brightnessStart and duration and keeps
        // the other three arguments. Higher bits have no effect.
        if ((defaultsMask & 1) != 0) {
            brightnessStart = (double) 0;
        }

        if ((defaultsMask & 2) != 0) {
            brightnessMax = (double) 0;
        }

        if ((defaultsMask & 4) != 0) {
            dominantPitch = 0;
        }

        if ((defaultsMask & 8) != 0) {
            duration = 0;
        }

        if ((defaultsMask & 16) != 0) {
            matchABeat = false;
        }

        this.brightnessStart = brightnessStart;
        this.brightnessMax = brightnessMax;
        this.dominantPitch = dominantPitch;
        this.duration = duration;
        this.matchABeat = matchABeat;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Next) {
                Next that = (Next) o;
                // The doubles are compared with Double.compare, so NaN brightness values compare
                // equal while 0.0 and -0.0 do not.
                if (Double.compare(this.brightnessStart, that.brightnessStart) == 0 && Double.compare(this.brightnessMax, that.brightnessMax) == 0 && this.dominantPitch == that.dominantPitch && this.duration == that.duration && this.matchABeat == that.matchABeat) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = Double.hashCode(this.brightnessStart);
        int brightnessMaxHash = Double.hashCode(this.brightnessMax);
        // Fields fold in declaration order, brightnessStart, brightnessMax, dominantPitch, then
        // duration, with a multiply by 31 before each addition.
        result = (result * 31 + brightnessMaxHash) * 31 + this.dominantPitch;
        result = (result * 31 + this.duration) * 31;
        int matchABeatValue = this.matchABeat ? 1 : 0;
        // Both branches add the flag as 1 or 0 to the last multiple of 31; for example, a true
        // flag turns 62 into 63.
        return matchABeatValue != 0 ? result + 1 : result + matchABeatValue;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Next(brightnessStart=").append(this.brightnessStart).append(", brightnessMax=").append(this.brightnessMax).append(", dominantPitch=").append(this.dominantPitch).append(", duration=").append(this.duration).append(", matchABeat=").append(this.matchABeat).append(")");
        return builder.toString();
    }
}
