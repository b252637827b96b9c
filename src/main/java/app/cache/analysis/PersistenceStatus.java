/*
 * Immutable pair of a non-null string id and a persistence flag, compared and hashed by both
 * values.
 */
package app.cache.analysis;

import java.util.Objects;

public final class PersistenceStatus {

    public final String id;

    public final boolean persistent;

    public PersistenceStatus(String id, boolean persistent) {

        // Rejecting null here means equals and hashCode never meet a null id, even though they use
        // the null-tolerant Objects helpers.
        Objects.requireNonNull(id);

        this.id = id;
        this.persistent = persistent;
    }

    // region equals, hashCode, toString

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof PersistenceStatus) {
            PersistenceStatus other = (PersistenceStatus)obj;
            return Objects.equals(this.id, other.id)
                    && this.persistent == other.persistent;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The id's hash is folded with 1 when persistent and 0 otherwise, so the same id with
        // differing flags gets different hashes.
        int result = Objects.hashCode(this.id);
        result = 31 * result + (this.persistent ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("PersistenceStatus")
                .append('(')
                .append("id=").append(this.id).append(", ")
                .append("persistent=").append(this.persistent)
                .append(')')
                .toString();
    }

    // endregion
}
