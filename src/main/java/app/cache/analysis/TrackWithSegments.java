/*
 * Immutable aggregate of a DatabaseTrack, its Section list and its SegmentWithNext list, where
 * each segment carries its own follow-on candidates. Equality calls Objects.equals on the track
 * and List.equals on both lists. Comparing two instances therefore walks every nested segment and
 * NextSegment.
 */
package app.cache.analysis;

import java.util.List;
import java.util.Objects;

public final class TrackWithSegments {

    public final DatabaseTrack track;

    public final List<Section> sections;

    public final List<SegmentWithNext> segments;

    public TrackWithSegments(DatabaseTrack track, List<Section> sections, List<SegmentWithNext> segments) {

        // Null parts fail here. Empty section or segment lists pass.
        Objects.requireNonNull(track);
        Objects.requireNonNull(sections);
        Objects.requireNonNull(segments);

        this.track = track;
        this.sections = sections;
        // Both lists are held by reference, so later edits to them change this object's equality
        // and hash.
        this.segments = segments;
    }

    // region equals, hashCode, toString

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof TrackWithSegments) {
            TrackWithSegments other = (TrackWithSegments)obj;
            return Objects.equals(this.track, other.track)
                    && Objects.equals(this.sections, other.sections)
                    && Objects.equals(this.segments, other.segments);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashing cost grows with the number of segments and their next lists, since List.hashCode
        // visits every element.
        int result = Objects.hashCode(this.track);
        result = 31 * result + Objects.hashCode(this.sections);
        result = 31 * result + Objects.hashCode(this.segments);
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("DatabaseTrackWithSegments")
                .append('(')
                .append("track=").append(this.track).append(", ")
                .append("sections=").append(this.sections).append(", ")
                .append("segments=").append(this.segments).append(')')
                .toString();
    }

    // endregion
}
