/*
 * Immutable section record keyed by an integer start rather than a string id. It also holds the
 * track id, duration and tempo, and is compared and hashed by all four values.
 */
package app.cache.analysis;

import java.util.Objects;

public final class Section {

    public final int start;

    public final String trackId;

    public final int duration;
    public final int tempo;

    public Section(int start, String trackId, int duration, int tempo) {

        // trackId is the only reference field, and a null value is rejected here.
        Objects.requireNonNull(trackId);

        this.start = start;
        this.trackId = trackId;
        this.duration = duration;
        this.tempo = tempo;
    }

    // region equals, hashCode, toString

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof Section) {
            Section other = (Section)obj;
            // The int start is compared first, so differing starts end the check before the string
            // comparison of trackId runs.
            return this.start == other.start
                    && Objects.equals(this.trackId, other.trackId)
                    && this.duration == other.duration
                    && this.tempo == other.tempo;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The hash starts from start itself. For example, start 0, trackId hash h, duration 0 and
        // tempo 0 give ((0·31 + h)·31 + 0)·31 + 0 = 961h.
        int result = this.start;
        result = 31 * result + Objects.hashCode(this.trackId);
        result = 31 * result + this.duration;
        result = 31 * result + this.tempo;
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("DatabaseSection")
                .append('(')
                .append("start=").append(this.start).append(", ")
                .append("trackId=").append(this.trackId).append(", ")
                .append("duration=").append(this.duration).append(", ")
                .append("tempo=").append(this.tempo).append(')')
                .toString();
    }

    // endregion
}
