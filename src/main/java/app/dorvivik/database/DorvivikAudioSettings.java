/*
 * Holds two float thresholds and a list of excluded integers as one immutable value, with
 * equality, hashing and a text form that each cover all three fields in the same order.
 */
package app.dorvivik.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DorvivikAudioSettings {

    public final float durationThreshold;
    public final float audibleThreshold;
    @NonNull
    public final List<Integer> exclusions;

    /**
     * The first argument is durationThreshold and the second is audibleThreshold, the reverse of
     * DorvivikTrackEntity. Both are float, so swapping them still compiles.
     */
    public DorvivikAudioSettings(float f, float f2, @NonNull List<Integer> list) {
        durationThreshold = f;
        audibleThreshold = f2;
        exclusions = list;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DorvivikAudioSettings(durationThreshold=");
        stringBuilder.append(this.durationThreshold);
        stringBuilder.append(", audibleThreshold=");
        stringBuilder.append(this.audibleThreshold);
        stringBuilder.append(", exclusions=");
        stringBuilder.append(this.exclusions);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /**
     * Folds the fields with multiplier 31, as durationThreshold bits times 31 plus
     * audibleThreshold bits, times 31, plus the list hash. A null list counts as 0.
     */
    @Override
    public int hashCode() {
        int n = Float.floatToIntBits(this.durationThreshold);
        n = (n * 31 + Float.floatToIntBits(this.audibleThreshold)) * 31;
        List<Integer> list = this.exclusions;
        int n2 = 0;
        if (list != null) {
            n2 = list.hashCode();
        }
        return n + n2;
    }

    /**
     * Floats are compared with Float.compare, so NaN equals NaN and 0.0f differs from -0.0f. This
     * matches the floatToIntBits hashing, so equal objects always hash alike. The list comparison
     * is element by element and in order.
     */
    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof DorvivikAudioSettings) {
            object = (DorvivikAudioSettings) object;
            if (Float.compare(this.durationThreshold, ((DorvivikAudioSettings) object).durationThreshold) == 0 && Float.compare(this.audibleThreshold, ((DorvivikAudioSettings) object).audibleThreshold) == 0 && Intrinsics.areEqual(this.exclusions, ((DorvivikAudioSettings) object).exclusions)) {
                return true;
            }
            return false;
        }
        return false;
    }
}
