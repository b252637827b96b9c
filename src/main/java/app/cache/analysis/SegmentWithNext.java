/*
 * Immutable pairing of one Segment with a list of NextSegment candidates, compared and hashed by
 * the segment and by the list's elements in order.
 */
package app.cache.analysis;

import java.util.List;
import java.util.Objects;

public final class SegmentWithNext {

    public final Segment segment;

    public final List<NextSegment> next;

    public SegmentWithNext(Segment segment, List<NextSegment> next) {

        // Both must be non-null. An empty next list is allowed and leaves the segment with no
        // candidates attached.
        Objects.requireNonNull(segment);
        Objects.requireNonNull(next);

        this.segment = segment;
        this.next = next;
    }

    // region equals, hashCode, toString

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof SegmentWithNext) {
            SegmentWithNext other = (SegmentWithNext)obj;
            // Equality needs equal segments and next lists of the same length and order, with each
            // NextSegment compared by its own equals.
            return Objects.equals(this.segment, other.segment)
                    && Objects.equals(this.next, other.next);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = Objects.hashCode(this.segment);
        result = 31 * result + Objects.hashCode(this.next);
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("DatabaseSegmentWithNext")
                .append('(')
                .append("segment=").append(this.segment).append(", ")
                .append("next=").append(this.next)
                .append(')')
                .toString();
    }

    // endregion
}
