/*
 * Holds one track row of DatabaseDorvivikTrack as an immutable value, with id as the primary key,
 * so saving an existing id replaces the row. artists and exclusions are stored as converted
 * strings, and the two float thresholds as doubles. equals, hashCode and toString each cover all
 * six fields.
 */
package app.dorvivik.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "DatabaseDorvivikTrack")
public final class DorvivikTrackEntity {

    @NonNull
    @PrimaryKey
    public final String id;
    @NonNull
    public final String name;
    @NonNull
    public final List<String> artists;
    public final float audibleThreshold;
    public final float durationThreshold;
    @NonNull
    public final List<Integer> exclusions;

    /**
     * The order is id, name, artists, audibleThreshold, durationThreshold, exclusions.
     * DorvivikAudioSettings takes the two thresholds in the opposite order.
     */
    public DorvivikTrackEntity(
            @NonNull String str,
            @NonNull String str2,
            @NonNull List<String> list,
            float f,
            float f2,
            @NonNull List<Integer> list2
    ) {
        this.id = str;
        this.name = str2;
        this.artists = list;
        this.audibleThreshold = f;
        this.durationThreshold = f2;
        this.exclusions = list2;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DatabaseDorvivikTrack(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", artists=");
        stringBuilder.append(this.artists);
        stringBuilder.append(", audibleThreshold=");
        stringBuilder.append(this.audibleThreshold);
        stringBuilder.append(", durationThreshold=");
        stringBuilder.append(this.durationThreshold);
        stringBuilder.append(", exclusions=");
        stringBuilder.append(this.exclusions);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /**
     * Folds id, name, artists, both threshold bit patterns and exclusions in that order with
     * multiplier 31. Null reference fields count as 0. Because the thresholds hash by their bits,
     * audibleThreshold 0.5 and durationThreshold 1.0 hash differently from the two swapped.
     */
    @Override
    public int hashCode() {
        String str = this.id;
        int n = 0;
        int n2 = 0;
        int n3 = (str != null ? str.hashCode() : 0) * 31;
        str = this.name;
        if (str != null) {
            n2 = str.hashCode();
        }
        n2 = (n3 + n2) * 31;
        List<String> list = this.artists;
        if (list != null) {
            n2 += list.hashCode();
        }
        n2 = ((n2 * 31 + Float.floatToIntBits(this.audibleThreshold)) * 31 + Float.floatToIntBits(this.durationThreshold)) * 31;
        List<Integer> list2 = this.exclusions;
        if (list2 != null) {
            n = list2.hashCode();
        }
        return n2 + n;
    }

    /**
     * Thresholds use Float.compare, so NaN equals NaN and 0.0f differs from -0.0f, consistent with
     * the hashing by floatToIntBits. Both lists must match element by element and in order.
     */
    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof DorvivikTrackEntity) {
            object = (DorvivikTrackEntity) object;
            if (Intrinsics.areEqual(this.id, ((DorvivikTrackEntity) object).id) && Intrinsics.areEqual(this.name, ((DorvivikTrackEntity) object).name) && Intrinsics.areEqual(this.artists, ((DorvivikTrackEntity) object).artists) && Float.compare(this.audibleThreshold, ((DorvivikTrackEntity) object).audibleThreshold) == 0 && Float.compare(this.durationThreshold, ((DorvivikTrackEntity) object).durationThreshold) == 0 && Intrinsics.areEqual(this.exclusions, ((DorvivikTrackEntity) object).exclusions)) {
                return true;
            }
            return false;
        }
        return false;
    }
}
