/*
 * An immutable value holding a track's id, duration and loudness range, with value equality. Its
 * constructor rejects a null id. equals, hashCode and toString all read the same four fields, so
 * two instances built from equal values compare equal and hash alike.
 */
package app.cache.analysis;

import java.util.Objects;

/**
 * Track summary. Only id must be non-null.
 */
public final class DatabaseTrack {

    public final String id;

    /**
     * In ms when built by asDatabaseTrack, which divides the Mod duration by 100; for example,
     * 18000000 Mod becomes 180000.
     */
    public final int duration;
    public final float minLoudness;
    public final float maxLoudness;

    public DatabaseTrack(String id, int duration, float minLoudness, float maxLoudness) {

        // Throws NullPointerException before any field is set, so every built instance has a
        // non-null id.
        Objects.requireNonNull(id);

        this.id = id;
        this.duration = duration;
        this.minLoudness = minLoudness;
        this.maxLoudness = maxLoudness;
    }

    // region equals, hashCode, toString

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof DatabaseTrack) {
            DatabaseTrack other = (DatabaseTrack)obj;
            // Loudness floats use Float.compare, so NaN equals NaN and 0.0f differs from -0.0f.
            // This agrees with floatToIntBits in hashCode.
            return Objects.equals(this.id, other.id)
                    && this.duration == other.duration
                    && Float.compare(this.minLoudness, other.minLoudness) == 0
                    && Float.compare(this.maxLoudness, other.maxLoudness) == 0;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields with the multiplier 31; an id hash h and a duration of 1000 give 31*h +
        // 1000 before the two loudness values are folded in.
        int result = Objects.hashCode(this.id);
        result = 31 * result + this.duration;
        result = 31 * result + Float.floatToIntBits(this.minLoudness);
        result = 31 * result + Float.floatToIntBits(this.maxLoudness);
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("DatabaseTrack")
                .append('(')
                .append("id=").append(this.id).append(", ")
                .append("duration=").append(this.duration).append(", ")
                .append("minLoudness=").append(minLoudness).append(", ")
                .append("maxLoudness=").append(maxLoudness)
                .append(')')
                .toString();
    }

    // endregion
}
