/*
 * An immutable value record for one light in an area: a dbId and an id, the owning area id, name,
 * model, pitch-class flags, position and the allLightsOnly flag. Equality, hashing and the string
 * form cover every field.
 */
package app.hue.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HueLight {
    public final int dbId;
    public final int id;
    public final String entertainmentAreaId;
    public final String name;
    public final String model;
    public final List<Boolean> pitchClasses;
    public final int position;
    public final boolean allLightsOnly;

    /**
     * The four reference arguments are checked for null; the int and boolean fields take any
     * value, including negatives.
     */
    public HueLight(final int dbId, final int id, final String entertainmentAreaId, final String name, final String model, final List<Boolean> pitchClasses, final int position, final boolean allLightsOnly) {
        Intrinsics.checkNotNullParameter(entertainmentAreaId, "entertainmentAreaId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(pitchClasses, "pitchClasses");
        this.dbId = dbId;
        this.id = id;
        this.entertainmentAreaId = entertainmentAreaId;
        this.name = name;
        this.model = model;
        this.pitchClasses = pitchClasses;
        this.position = position;
        this.allLightsOnly = allLightsOnly;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof HueLight) {
            final HueLight that = (HueLight) o;
            // Every field must match. Two lights with the same id but a different dbId or
            // entertainmentAreaId are unequal.
            return this.dbId == that.dbId
            && this.id == that.id
            && Intrinsics.areEqual(this.entertainmentAreaId, that.entertainmentAreaId)
            && Intrinsics.areEqual(this.name, that.name)
            && Intrinsics.areEqual(this.model, that.model)
            && Intrinsics.areEqual(this.pitchClasses, that.pitchClasses)
            && this.position == that.position
            && this.allLightsOnly == that.allLightsOnly;
        }
        return false;
    }

    @Override
    public int hashCode() {
        final int dbId = this.dbId;
        final int id = this.id;
        final String entertainmentAreaId = this.entertainmentAreaId;
        final int hash3 = (entertainmentAreaId != null)? entertainmentAreaId.hashCode() : 0;
        final String name = this.name;
        final int hash4 = (name != null)? name.hashCode() : 0;
        final String model = this.model;
        final int hash5 = (model != null)? model.hashCode() : 0;
        final List<Boolean> pitchClasses = this.pitchClasses;
        final int hash6 = (pitchClasses != null)? pitchClasses.hashCode() : 0;
        final int position = this.position;
        final boolean allLightsOnly = this.allLightsOnly;
        // The int fields enter the hash directly. For example, dbId 1 and id 2 start the fold at 1
        // * 31 + 2 = 33.
        return (((((((dbId * 31 + id) * 31 + hash3) * 31 + hash4) * 31 + hash5) * 31 + hash6) * 31 + position) * 31) + ((allLightsOnly)? 1 : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder().append("HueLight(dbId=").append(this.dbId).append(", id=").append(this.id).append(", entertainmentAreaId=").append(this.entertainmentAreaId).append(", name=").append(this.name).append(", model=").append(this.model).append(", pitchClasses=").append(this.pitchClasses).append(", position=").append(this.position).append(", allLightsOnly=").append(this.allLightsOnly).append(")").toString();
    }

    /**
     * Returns id, not dbId.
     */
    public final int getId() {
        return this.id;
    }
}
