/*
 * Immutable record of one section: the ids of the section and its track, integer start and
 * duration, and integer tempo and key, with equality and hashing over all six. Tempo and key are
 * stored as plain ints with no conversion in this class.
 */
package app.cache.analysis;

import java.util.Objects;

public final class PristineSection {

    public final String id;

    public final String trackId;

    public final int startMod;
    public final int durationMod;
    public final int tempo;
    public final int key;

    public PristineSection(String id, String trackId, int startMod, int durationMod, int tempo, int key) {

        // Only the two strings are checked. Tempo and key accept any int, including zero and
        // negatives.
        Objects.requireNonNull(id);
        Objects.requireNonNull(trackId);

        this.id = id;
        this.trackId = trackId;
        this.startMod = startMod;
        this.durationMod = durationMod;
        this.tempo = tempo;
        this.key = key;
    }

    // region equals, hashCode, toString

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof PristineSection) {
            PristineSection other = (PristineSection)obj;
            // Every field takes part, so two sections that differ only in key are distinct.
            return Objects.equals(this.id, other.id)
                    && Objects.equals(this.trackId, other.trackId)
                    && this.startMod == other.startMod
                    && this.durationMod == other.durationMod
                    && this.tempo == other.tempo
                    && this.key == other.key;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A six-step 31-fold in the same field order as equals, so equal sections always produce
        // equal hashes.
        int result = Objects.hashCode(this.id);
        result = 31 * result + Objects.hashCode(this.trackId);
        result = 31 * result + this.startMod;
        result = 31 * result + this.durationMod;
        result = 31 * result + this.tempo;
        result = 31 * result + this.key;
        return result;
    }

    @Override
    public String toString() {
        // Prints the class's own name, unlike several sibling types whose labels carry a Database
        // prefix.
        return new StringBuilder()
                .append("PristineSection")
                .append('(')
                .append("id=").append(this.id).append(", ")
                .append("trackId=").append(this.trackId).append(", ")
                .append("startMod=").append(this.startMod).append(", ")
                .append("durationMod=").append(this.durationMod).append(", ")
                .append("tempo=").append(this.tempo).append(", ")
                .append("key=").append(this.key)
                .append(')')
                .toString();
    }

    // endregion
}
