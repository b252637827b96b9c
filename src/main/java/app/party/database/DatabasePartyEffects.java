/*
 * Holds the party effect choices as an immutable value with field-wise equality: whether the next
 * brightness is used and which color selection applies. The no-argument form starts with the next
 * brightness on and selection 0.
 */
package app.party.database;

@SuppressWarnings("ClassCanBeRecord")
public final class DatabasePartyEffects {

    public final boolean useNextBrightness;
    public final int colorsSelection;

    public DatabasePartyEffects() {
        this(true, 0);
    }

    public DatabasePartyEffects(boolean useNextBrightness, int colorsSelection) {
        this.useNextBrightness = useNextBrightness;
        this.colorsSelection = colorsSelection;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof DatabasePartyEffects) {
            DatabasePartyEffects other = (DatabasePartyEffects) o;
            return useNextBrightness == other.useNextBrightness && colorsSelection == other.colorsSelection;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: true with selection 4 hashes to 1 * 31 + 4 = 35, and false with selection 35
        // also gives 35, so equal hashes don't imply equal values.
        return (useNextBrightness ? 1 : 0) * 31 + colorsSelection;
    }

    @Override
    public String toString() {
        return "DatabasePartyEffects(useNextBrightness=" + useNextBrightness
                + ", colorsSelection=" + colorsSelection + ")";
    }
}
