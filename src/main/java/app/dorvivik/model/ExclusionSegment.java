/*
 * Value for one segment of a track: its start, a text form of that start, duration, width as a
 * percent, height, dominant pitch, color and an excluded flag. Every field is fixed at
 * construction except excluded, which can be changed later. Because equals and hashCode both
 * include that flag, a segment's hash changes whenever the flag flips.
 */
package app.dorvivik.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * A segment of a track that can be marked as excluded.
 */
public final class ExclusionSegment {

    public final int start;

    public final String readableStart;

    public final int duration;

    public final int widthPercent;

    public final int height;

    public final int dominantPitch;

    public final int color;

    /**
     * This is the only mutable field. Flipping it while the segment sits in a HashSet, or serves
     * as a HashMap key, leaves the entry in a bucket that no longer matches its hash.
     */
    public boolean excluded;

    /**
     * Only readableStart is null-checked. The int values, including widthPercent, are stored
     * without any range checks.
     */
    public ExclusionSegment(final int start, final String readableStart, final int duration, final int widthPercent, final int height, final int dominantPitch, final int color, final boolean excluded) {
        Intrinsics.checkNotNullParameter(readableStart, "readableStart");
        this.start = start;
        this.readableStart = readableStart;
        this.duration = duration;
        this.widthPercent = widthPercent;
        this.height = height;
        this.dominantPitch = dominantPitch;
        this.color = color;
        this.excluded = excluded;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ExclusionSegment) {
                ExclusionSegment other = (ExclusionSegment) o;
                // Every one of the eight fields must match, excluded included, so the same segment
                // before and after toggling is not equal.
                if (start == other.start && Intrinsics.areEqual(readableStart, other.readableStart) && duration == other.duration && widthPercent == other.widthPercent && height == other.height && dominantPitch == other.dominantPitch && color == other.color && excluded == other.excluded) {
                    return true;
                }
            }
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int i = start * 31;
        String readable = readableStart;
        // Each field is folded in declaration order with a multiplier of 31. excluded adds 1 or 0
        // last. Overflow wraps, which does no harm to a hash.
        int i1 = ((((((i + (readable != null ? readable.hashCode() : 0)) * 31 + duration) * 31 + widthPercent) * 31 + height) * 31 + dominantPitch) * 31 + color) * 31;
        int excludedHash = excluded ? 1 : 0;
        return i1 + excludedHash;
    }

    @Override
    public String toString() {
        // The text begins with the label DorvivikExcluSegment and lists all eight fields.
        return new StringBuilder("DorvivikExcluSegment(start=").append(this.start).append(", readableStart=").append(this.readableStart).append(", duration=").append(this.duration).append(", widthPercent=").append(this.widthPercent).append(", height=").append(this.height).append(", dominantPitch=").append(this.dominantPitch).append(", color=").append(this.color).append(", excluded=").append(this.excluded).append(")").toString();
    }


}
