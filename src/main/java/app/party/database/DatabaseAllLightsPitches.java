/*
 * An immutable row of all-lights pitches, an id with a list of integer pitches, compared and
 * hashed by value so two rows with equal contents match. The no-argument and mask constructors
 * both fall back to id 0 and an empty list.
 */
package app.party.database;

import kotlin.collections.EmptyList;

import java.util.List;
import java.util.Objects;

@SuppressWarnings("ClassCanBeRecord")
public final class DatabaseAllLightsPitches {

    public final int id;
    public final List<Integer> pitches;

    @SuppressWarnings("unchecked")
    public DatabaseAllLightsPitches() {
        this(0, EmptyList.INSTANCE);
    }

    public DatabaseAllLightsPitches(int id, List<Integer> pitches) {
        this.id = id;
        this.pitches = pitches;
    }

    // Each value whose bit is set in mask (1 id, 2 pitches) takes its default.
    @SuppressWarnings("unchecked")
    public DatabaseAllLightsPitches(int id, List<Integer> pitches, int mask) {
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? EmptyList.INSTANCE : pitches);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof DatabaseAllLightsPitches) {
            DatabaseAllLightsPitches other = (DatabaseAllLightsPitches) o;
            return id == other.id && Objects.equals(pitches, other.pitches);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null list counts as 0, in line with equals, where Objects.equals treats two null lists
        // as equal. For id 2 and an empty list this gives 2 * 31 + 1 = 63.
        return id * 31 + (pitches != null ? pitches.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DatabaseAllLightsPitches(id=" + id + ", pitches=" + pitches + ")";
    }
}
