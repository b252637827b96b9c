/*
 * Holds one bridge's string id as an immutable value. Equality and the hash depend on the id
 * alone, so two instances built from the same id match in lists, sets and map keys.
 */
package app.database.entertainment;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseBridge {
    public final String id;

    public DatabaseBridge(String id) {
        // A null id is rejected here with an exception, so every instance carries a non-null id.
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof DatabaseBridge) {
            return Intrinsics.areEqual(id, ((DatabaseBridge) other).id);
        }
        return false;
    }

    public int hashCode() {
        String bridgeId = id;
        // With a non-null id this is just the string's own hash, so equal ids always give equal
        // hashes.
        return bridgeId != null ? bridgeId.hashCode() : 0;
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("DatabaseBridge(id=");
        return sb.append(id).append(")").toString();
    }
}
