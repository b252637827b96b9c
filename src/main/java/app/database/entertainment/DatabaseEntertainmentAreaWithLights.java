/*
 * Pairs one entertainment area with its list of lights as an immutable value. Equality and the
 * hash cover the area and every light, using the equals and hashCode of each. This type nests
 * inside the bridge-level grouping, so a change to any single light alters the hash of every level
 * above it.
 */
package app.database.entertainment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DatabaseEntertainmentAreaWithLights {
    public final DatabaseEntertainmentArea entertainmentArea;
    /**
     * The list is kept as given, so its order counts in equals and hashCode.
     */
    public final List<DatabaseLight> lights;

    public DatabaseEntertainmentAreaWithLights(DatabaseEntertainmentArea entertainmentArea, List<DatabaseLight> lights) {
        Intrinsics.checkNotNullParameter(entertainmentArea, "entertainmentArea");
        Intrinsics.checkNotNullParameter(lights, "lights");
        this.entertainmentArea = entertainmentArea;
        this.lights = lights;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof DatabaseEntertainmentAreaWithLights) {
            DatabaseEntertainmentAreaWithLights entertainmentAreaWithLights = (DatabaseEntertainmentAreaWithLights) other;
            // Two values are equal only if the areas are equal and the light lists hold equal
            // lights in the same order.
            return Intrinsics.areEqual(entertainmentArea, entertainmentAreaWithLights.entertainmentArea) && Intrinsics.areEqual(lights, entertainmentAreaWithLights.lights);
        }
        return false;
    }

    public int hashCode() {
        DatabaseEntertainmentArea area = entertainmentArea;
        int listHash = 0;
        // The area's hash is multiplied by 31 and the light list's hash is added. For example, an
        // area hash of 5 with an empty list gives 5*31+1 = 156.
        int hashCode = (area != null ? area.hashCode() : 0) * 31;
        List<DatabaseLight> list = lights;
        if (list != null) {
            listHash = list.hashCode();
        }
        return hashCode + listHash;
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("DatabaseEntertainmentAreaWithLights(entertainmentArea=");
        sb.append(entertainmentArea);
        sb.append(", lights=");
        return sb.append(lights).append(")").toString();
    }
}
