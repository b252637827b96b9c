/*
 * Immutable value for a stretch of a track, given by id, start and duration, that holds the
 * ExclusionSegment objects inside it. Equality and hashing cover all four fields. The segments
 * list is compared element by element, and each segment's equality includes its mutable excluded
 * flag. Flipping that flag on a contained segment therefore changes this section's equals result
 * and hash.
 */
package app.dorvivik.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * A section of a track with the segments that can be excluded.
 *
 * @see Section
 */
public final class ExclusionSection {

    public final String id;

    public final int start;

    public final int duration;

    public final List<ExclusionSegment> segments;

    /**
     * id and segments must be non-null. start and duration are not range-checked, and the list is
     * kept by reference.
     */
    public ExclusionSection(final String id, final int start, final int duration, List<ExclusionSegment> segments) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(segments, "segments");
        this.id = id;
        this.start = start;
        this.duration = duration;
        this.segments = segments;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ExclusionSection) {
                ExclusionSection other = (ExclusionSection) o;
                if (Intrinsics.areEqual(id, other.id) && start == other.start && duration == other.duration && Intrinsics.areEqual(segments, other.segments)) {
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
        // id, start and duration are folded in with a multiplier of 31 each. The segments list
        // hash is added last.
        int i = (((((id != null ? id.hashCode() : 0) * 31) + start) * 31) + duration) * 31;
        List<ExclusionSegment> segments = this.segments;
        return i + (segments != null ? segments.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The text begins with the label DorvivikExcluSection.
        return new StringBuilder("DorvivikExcluSection(id=").append(this.id).append(", start=").append(this.start).append(", duration=").append(this.duration).append(", segments=").append(this.segments).append(")").toString();
    }


}
