/*
 * Holds one light as an immutable value: two integer ids, the id of the entertainment area it
 * belongs to, a name, a model, an integer list called pitchClasses and a boolean flag. Equality
 * and the hash cover all seven fields, so two lights match only when every field is the same.
 */
package app.database.entertainment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DatabaseLight {
    public final boolean allLightsOnly;
    /**
     * Both dbId and id take part in equality, so two lights that share id but differ in dbId are
     * distinct.
     */
    public final int dbId;
    public final String entertainmentAreaId;
    public final int id;
    public final String model;
    public final String name;
    public final List<Integer> pitchClasses;

    /**
     * Only the four reference arguments are checked for null. The two ints and the boolean are
     * primitives and cannot be null.
     */
    public DatabaseLight(int dbId, int id, String entertainmentAreaId, String name, String model, List<Integer> pitchClasses, boolean allLightsOnly) {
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
        this.allLightsOnly = allLightsOnly;
    }

    @Override public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DatabaseLight) {
                DatabaseLight light = (DatabaseLight) other;
                // The cheap int comparisons run first, then the strings and the list, and the
                // comparison stops at the first mismatch. The pitchClasses lists must match in the
                // same order.
                return dbId == light.dbId && id == light.id && Intrinsics.areEqual(entertainmentAreaId, light.entertainmentAreaId) && Intrinsics.areEqual(name, light.name) && Intrinsics.areEqual(model, light.model) && Intrinsics.areEqual(pitchClasses, light.pitchClasses) && allLightsOnly == light.allLightsOnly;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int pitchClassesHash = 0;
        // For example, dbId 1 and id 2 give (1*31+2)*31 = 1023. The area id, name, model and list
        // hashes are then each folded in as hash*31+next.
        int idsHash = ((dbId * 31) + id) * 31;
        String areaId = entertainmentAreaId;
        int areaIdHash = areaId != null ? areaId.hashCode() : 0;
        String lightName = name;
        int nameHash = (((idsHash + areaIdHash) * 31) + (lightName != null ? lightName.hashCode() : 0)) * 31;
        String lightModel = model;
        int modelHash = lightModel != null ? lightModel.hashCode() : 0;
        List<Integer> list = pitchClasses;
        if (list != null) {
            pitchClassesHash = list.hashCode();
        }
        int listHash = (((nameHash + modelHash) * 31) + pitchClassesHash) * 31;
        // The boolean is added last, as 1 for true and 0 for false, without a further multiply by
        // 31.
        return listHash + (allLightsOnly ? 1 : 0);
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("DatabaseLight(dbId=");
        sb.append(dbId);
        sb.append(", id=");
        sb.append(id);
        sb.append(", entertainmentAreaId=");
        sb.append(entertainmentAreaId);
        sb.append(", name=");
        sb.append(name);
        sb.append(", model=");
        sb.append(model);
        sb.append(", pitchClasses=");
        sb.append(pitchClasses);
        sb.append(", allLightsOnly=");
        return sb.append(allLightsOnly).append(")").toString();
    }
}
