/*
 * Immutable segment record keyed by an integer start. It carries two more integer position fields,
 * the track id, duration, loudness at start and peak with the peak time, dominant pitch, key, a
 * pitch list, brightness at start and peak, and a beat-match flag. All fourteen fields take part
 * in equals and hashCode, so the type works as a value in lists and hash-based collections.
 * SegmentWithNext pairs one of these with its follow-on candidates.
 */
package app.cache.analysis;

import java.util.List;
import java.util.Objects;

public final class Segment {

    public final int start;

    public final int position;

    public final int sectionPosition;

    public final String trackId;

    public final int duration;
    public final float loudnessStart;
    public final float loudnessMax;
    public final int loudnessMaxTime;
    public final int dominantPitch;
    public final int key;

    public final List<Float> pitches;

    public final double brightnessStart;
    public final double brightnessMax;
    public final boolean matchABeat;

    public Segment(int start, int position, int sectionPosition, String trackId, int duration, float loudnessStart, float loudnessMax, int loudnessMaxTime, int dominantPitch, int key, List<Float> pitches, double brightnessStart, double brightnessMax, boolean matchABeat) {

        // Only the two reference fields are checked. An empty pitch list is accepted, and none of
        // the integer fields is range-checked.
        Objects.requireNonNull(trackId);
        Objects.requireNonNull(pitches);

        this.start = start;
        this.position = position;
        this.sectionPosition = sectionPosition;
        this.trackId = trackId;
        this.duration = duration;
        this.loudnessStart = loudnessStart;
        this.loudnessMax = loudnessMax;
        this.loudnessMaxTime = loudnessMaxTime;
        this.dominantPitch = dominantPitch;
        this.key = key;
        // The pitch list is stored as passed, so mutating it afterwards changes equals and
        // hashCode for this segment.
        this.pitches = pitches;
        this.brightnessStart = brightnessStart;
        this.brightnessMax = brightnessMax;
        this.matchABeat = matchABeat;
    }

    // region equals, hashCode, toString

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof Segment) {
            Segment other = (Segment)obj;
            // The int comparisons of start, position and sectionPosition come first, so a mismatch
            // there short-circuits before the string and list comparisons. Floats and doubles use
            // compare, so NaN matches NaN and 0.0 does not match -0.0.
            return this.start == other.start
                    && this.position == other.position
                    && this.sectionPosition == other.sectionPosition
                    && Objects.equals(this.trackId, other.trackId)
                    && this.duration == other.duration
                    && Float.compare(this.loudnessStart, other.loudnessStart) == 0
                    && Float.compare(this.loudnessMax, other.loudnessMax) == 0
                    && this.loudnessMaxTime == other.loudnessMaxTime
                    && this.dominantPitch == other.dominantPitch
                    && this.key == other.key
                    && Objects.equals(this.pitches, other.pitches)
                    && Double.compare(this.brightnessStart, other.brightnessStart) == 0
                    && Double.compare(this.brightnessMax, other.brightnessMax) == 0
                    && this.matchABeat == other.matchABeat;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The terms follow the order of equals exactly. Each step multiplies by 31, with silent
        // int overflow.
        int result = this.start;
        result = 31 * result + this.position;
        result = 31 * result + this.sectionPosition;
        result = 31 * result + Objects.hashCode(this.trackId);
        result = 31 * result + this.duration;
        // floatToIntBits matches the Float.compare test in equals and gives every NaN one hash.
        result = 31 * result + Float.floatToIntBits(this.loudnessStart);
        result = 31 * result + Float.floatToIntBits(this.loudnessMax);
        result = 31 * result + this.loudnessMaxTime;
        result = 31 * result + this.dominantPitch;
        result = 31 * result + this.key;
        result = 31 * result + Objects.hashCode(this.pitches);
        result = 31 * result + Double.hashCode(this.brightnessStart);
        result = 31 * result + Double.hashCode(this.brightnessMax);
        // The boolean adds 1 or 0 as the last step. Two segments that differ only in matchABeat
        // therefore have hashes that differ by exactly 1.
        result = 31 * result + (this.matchABeat ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The label printed is DatabaseSegment, and the full pitch list is included, so output
        // length grows with the list.
        return new StringBuilder()
                .append("DatabaseSegment")
                .append('(')
                .append("start=").append(this.start).append(", ")
                .append("position=").append(this.position).append(", ")
                .append("sectionPosition=").append(this.sectionPosition).append(", ")
                .append("trackId=").append(this.trackId).append(", ")
                .append("duration=").append(this.duration).append(", ")
                .append("loudnessStart=").append(this.loudnessStart).append(", ")
                .append("loudnessMax=").append(this.loudnessMax).append(", ")
                .append("loudnessMaxTime=").append(this.loudnessMaxTime).append(", ")
                .append("dominantPitch=").append(this.dominantPitch).append(", ")
                .append("key=").append(this.key).append(", ")
                .append("pitches=").append(this.pitches).append(", ")
                .append("brightnessStart=").append(this.brightnessStart).append(", ")
                .append("brightnessMax=").append(this.brightnessMax).append(", ")
                .append("matchABeat=").append(this.matchABeat).append(')')
                .toString();
    }

    // endregion
}
