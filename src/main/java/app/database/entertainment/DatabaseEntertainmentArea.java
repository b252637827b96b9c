/*
 * Holds one entertainment area as an immutable value: its id, the bridge id it belongs to, a
 * display name, an active flag and an ordered list of integers. Equality and the hash cover all
 * five fields, so any change to the name, the flag or the list order yields a different value.
 */
package app.database.entertainment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DatabaseEntertainmentArea {
    public final boolean active;
    public final String bridgeId;
    public final String id;
    /**
     * The order of the list is significant, because List.equals and List.hashCode both depend on
     * element position.
     */
    public final List<Integer> lightsOrder;
    public final String name;

    /**
     * The four reference arguments must be non-null or an exception is thrown here. Only the
     * boolean needs no check.
     */
    public DatabaseEntertainmentArea(String id, String bridgeId, String name, boolean active, List<Integer> lightsOrder) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(bridgeId, "bridgeId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(lightsOrder, "lightsOrder");
        this.id = id;
        this.bridgeId = bridgeId;
        this.name = name;
        this.active = active;
        this.lightsOrder = lightsOrder;
    }

    @Override public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DatabaseEntertainmentArea) {
                DatabaseEntertainmentArea entertainmentArea = (DatabaseEntertainmentArea) other;
                // The fields are compared in declaration order and the comparison stops at the
                // first mismatch. The lists must match element by element in the same order.
                return Intrinsics.areEqual(id, entertainmentArea.id) && Intrinsics.areEqual(bridgeId, entertainmentArea.bridgeId) && Intrinsics.areEqual(name, entertainmentArea.name) && active == entertainmentArea.active && Intrinsics.areEqual(lightsOrder, entertainmentArea.lightsOrder);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int listHash = 0;
        String areaId = id;
        // Each field's hash is folded in as hash*31+next. For example, id hash 1 and bridgeId hash
        // 2 give (1*31+2)*31 = 1023.
        int idsHash = (((areaId != null ? areaId.hashCode() : 0) * 31) + (bridgeId != null ? bridgeId.hashCode() : 0)) * 31;
        String areaName = name;
        // Continuing the example, a name hash of 3 with active true gives ((1023+3)*31+1)*31 =
        // 986017. Adding an empty list's hash of 1 then returns 986018. Integer overflow simply
        // wraps.
        int headHash = (((idsHash + (areaName != null ? areaName.hashCode() : 0)) * 31) + (active ? 1 : 0)) * 31;
        List<Integer> list = lightsOrder;
        if (list != null) {
            listHash = list.hashCode();
        }
        return headHash + listHash;
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("DatabaseEntertainmentArea(id=");
        sb.append(id);
        sb.append(", bridgeId=");
        sb.append(bridgeId);
        sb.append(", name=");
        sb.append(name);
        sb.append(", active=");
        sb.append(active);
        sb.append(", lightsOrder=");
        return sb.append(lightsOrder).append(")").toString();
    }
}
