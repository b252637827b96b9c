/*
 * Pairs one bridge with the entertainment areas that belong to it, each of which carries its own
 * lights. The pair is an immutable value whose equality and hash cover the bridge and the whole
 * nested list. As a result, two graphs compare equal only when every area and light inside them
 * also compares equal.
 */
package app.database.entertainment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DatabaseBridgeWithEntertainmentAreas {
    public final DatabaseBridge bridge;
    /**
     * The list is stored as passed in, so its order is kept and it is not copied.
     */
    public final List<DatabaseEntertainmentAreaWithLights> entertainmentAreas;

    public DatabaseBridgeWithEntertainmentAreas(DatabaseBridge bridge, List<DatabaseEntertainmentAreaWithLights> entertainmentAreas) {
        Intrinsics.checkNotNullParameter(bridge, "bridge");
        Intrinsics.checkNotNullParameter(entertainmentAreas, "entertainmentAreas");
        this.bridge = bridge;
        this.entertainmentAreas = entertainmentAreas;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof DatabaseBridgeWithEntertainmentAreas) {
            DatabaseBridgeWithEntertainmentAreas bridgeWithEntertainmentAreas = (DatabaseBridgeWithEntertainmentAreas) other;
            // Intrinsics.areEqual falls back to equals, and List.equals compares element by
            // element in order. The same areas listed in a different order therefore make two
            // values unequal.
            return Intrinsics.areEqual(bridge, bridgeWithEntertainmentAreas.bridge) && Intrinsics.areEqual(entertainmentAreas, bridgeWithEntertainmentAreas.entertainmentAreas);
        }
        return false;
    }

    public int hashCode() {
        DatabaseBridge databaseBridge = bridge;
        int listHash = 0;
        // The bridge hash is multiplied by 31 and the list hash is added to it. For example, a
        // bridge hash of 2 with an empty list, whose List hash is 1, gives 2*31+1 = 63.
        int hashCode = (databaseBridge != null ? databaseBridge.hashCode() : 0) * 31;
        List<DatabaseEntertainmentAreaWithLights> list = entertainmentAreas;
        if (list != null) {
            listHash = list.hashCode();
        }
        return hashCode + listHash;
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("DatabaseBridgeWithEntertainmentAreas(bridge=");
        sb.append(bridge);
        sb.append(", entertainmentAreas=");
        // Each element prints through its own toString, so the output shows the nested areas and
        // lights in full.
        return sb.append(entertainmentAreas).append(")").toString();
    }
}
