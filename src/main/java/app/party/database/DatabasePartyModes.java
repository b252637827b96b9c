/*
 * Holds one party mode row as an immutable value compared field by field: an id, a mode number, a
 * next-brightness flag and a color selection. The defaults are 0, 0, true and 0. The no-argument
 * constructor applies all of them at once, and the mask constructor applies them per field.
 */
package app.party.database;

@SuppressWarnings("ClassCanBeRecord")
public final class DatabasePartyModes {

    public final int id;
    public final int mode;
    public final boolean useNextBrightness;
    public final int colorsSelection;

    public DatabasePartyModes() {
        this(0, 0, true, 0);
    }

    // Each value whose bit is set in mask (1 id, 2 mode, 4 useNextBrightness, 8 colorsSelection)
    // takes its default.
    public DatabasePartyModes(int id, int mode, boolean useNextBrightness, int colorsSelection, int mask) {
        // Example: mask 6 sets bits 2 and 4, so mode becomes 0 and useNextBrightness true, while
        // id and colorsSelection keep the given values. Bits above 8 have no effect.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? 0 : mode, (mask & 4) != 0 ? true : useNextBrightness,
                (mask & 8) != 0 ? 0 : colorsSelection);
    }

    public DatabasePartyModes(int id, int mode, boolean useNextBrightness, int colorsSelection) {
        this.id = id;
        this.mode = mode;
        this.useNextBrightness = useNextBrightness;
        this.colorsSelection = colorsSelection;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof DatabasePartyModes) {
            DatabasePartyModes other = (DatabasePartyModes) o;
            return id == other.id && mode == other.mode && useNextBrightness == other.useNextBrightness
                    && colorsSelection == other.colorsSelection;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Fields fold in declaration order, and the running total is multiplied by 31 between
        // fields.
        int result = (id * 31 + mode) * 31;
        return (result + (useNextBrightness ? 1 : 0)) * 31 + colorsSelection;
    }

    @Override
    public String toString() {
        return "DatabasePartyModes(id=" + id + ", mode=" + mode + ", useNextBrightness=" + useNextBrightness
                + ", colorsSelection=" + colorsSelection + ")";
    }
}
