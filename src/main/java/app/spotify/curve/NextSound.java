/*
 * Immutable record of a section position, dominant pitch, key, two bar brightness values and a
 * starting segment importance. Its only constructor takes a bit mask that zeroes chosen arguments
 * before they are assigned, so any value passed in a masked slot is discarded. Equality and
 * hashing cover all six fields in declaration order.
 */
package app.spotify.curve;

public final class NextSound {

    public final int sectionPosition;
    public final int dominantPitch;
    public final int key;
    public final double minBarBrightness;
    public final double startBarBrightness;
    public final int startSegmentImportance;

    // Each set bit of defaultsMask replaces the matching argument with zero.
    public NextSound(int sectionPosition, int dominantPitch, int key, double minBarBrightness, double startBarBrightness, int startSegmentImportance, int defaultsMask) {
        // Bits follow declaration order: 1 sectionPosition, 2 dominantPitch, 4 key, 8
        // minBarBrightness, 16 startBarBrightness, 32 startSegmentImportance. For example, mask 6
        // zeroes dominantPitch and key, and mask 0 keeps every argument.
        if ((defaultsMask & 1) != 0) {
            sectionPosition = 0;
        }

        if ((defaultsMask & 2) != 0) {
            dominantPitch = 0;
        }

        if ((defaultsMask & 4) != 0) {
            key = 0;
        }

        if ((defaultsMask & 8) != 0) {
            minBarBrightness = (double) 0;
        }

        if ((defaultsMask & 16) != 0) {
            startBarBrightness = (double) 0;
        }

        if ((defaultsMask & 32) != 0) {
            startSegmentImportance = 0;
        }

        this.sectionPosition = sectionPosition;
        this.dominantPitch = dominantPitch;
        this.key = key;
        this.minBarBrightness = minBarBrightness;
        this.startBarBrightness = startBarBrightness;
        this.startSegmentImportance = startSegmentImportance;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof NextSound) {
                NextSound that = (NextSound) o;
                // The ints compare with ==, while the two brightness doubles use Double.compare,
                // which makes NaN equal to itself.
                if (this.sectionPosition == that.sectionPosition && this.dominantPitch == that.dominantPitch && this.key == that.key && Double.compare(this.minBarBrightness, that.minBarBrightness) == 0 && Double.compare(this.startBarBrightness, that.startBarBrightness) == 0 && this.startSegmentImportance == that.startSegmentImportance) {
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
        // Each field is added and then multiplied by 31, and startSegmentImportance is added last
        // without scaling. For example, sectionPosition 1 with all other fields 0 gives 31^5 =
        // 28629151.
        int result = this.sectionPosition * 31;
        int value = this.dominantPitch;
        result = (result + value) * 31;
        value = this.key;
        result = (result + value) * 31;
        value = Double.hashCode(this.minBarBrightness);
        result = (result + value) * 31;
        value = Double.hashCode(this.startBarBrightness);
        return (result + value) * 31 + this.startSegmentImportance;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("NextSound(sectionPosition=").append(this.sectionPosition).append(", dominantPitch=").append(this.dominantPitch).append(", key=").append(this.key).append(", minBarBrightness=").append(this.minBarBrightness).append(", startBarBrightness=").append(this.startBarBrightness).append(", startSegmentImportance=").append(this.startSegmentImportance).append(")");
        return builder.toString();
    }
}
