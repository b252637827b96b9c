/*
 * Immutable pairing of a string id with a list of Section values, compared by the id and by the
 * list's elements in order.
 */
package app.cache.analysis;

import java.util.List;
import java.util.Objects;

public final class SectionsOnly {

    public final String id;

    public final List<Section> sections;

    public SectionsOnly(String id, List<Section> sections) {

        // A null id or list fails here. An empty list is allowed.
        Objects.requireNonNull(id);
        Objects.requireNonNull(sections);

        this.id = id;
        // The list is held by reference, so a later change to the caller's list changes this
        // object's equality and hash.
        this.sections = sections;
    }

    // region equals, hashCode, toString

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof SectionsOnly) {
            SectionsOnly other = (SectionsOnly)obj;
            return Objects.equals(this.id, other.id)
                    && Objects.equals(this.sections, other.sections);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = Objects.hashCode(this.id);
        result = 31 * result + Objects.hashCode(this.sections);
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("DatabaseSectionsOnly")
                .append('(')
                .append("id=").append(this.id).append(", ")
                .append("sections=").append(this.sections)
                .append(')')
                .toString();
    }

    // endregion
}
