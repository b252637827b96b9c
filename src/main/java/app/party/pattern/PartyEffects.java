/*
 * Immutable value pairing a brightness flag with a pattern selection, and exposing that selection
 * under a second name as well. The equals, hashCode and toString methods read only the two
 * constructor values.
 */
package app.party.pattern;

import kotlin.jvm.internal.Intrinsics;

public final class PartyEffects {

    public final boolean useNextBrightness;

    public final PatternMode colorsSelection;

    // The same selection, under the name the service's effects observer reads.
    public final PatternMode pattern;

    /**
     * Defaults are useNextBrightness true and PatternMode.DEFAULT.
     */
    public PartyEffects() {
        this(true, PatternMode.DEFAULT);
    }

    public PartyEffects(boolean useNextBrightness, PatternMode colorsSelection) {
        this.useNextBrightness = useNextBrightness;
        this.colorsSelection = colorsSelection;
        this.pattern = colorsSelection;
    }

    @Override
    public String toString() {
        return "PartyEffects(useNextBrightness=" + this.useNextBrightness + ", colorsSelection=" + this.colorsSelection + ")";
    }

    @Override
    public int hashCode() {
        int result = useNextBrightness ? 1 : 0;
        // Example: true with a null selection gives 1 * 31 + 0 = 31.
        result = result * 31 + (colorsSelection != null ? colorsSelection.hashCode() : 0);
        return result;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PartyEffects) {
                PartyEffects otherObj = (PartyEffects)other;
                return useNextBrightness == otherObj.useNextBrightness && Intrinsics.areEqual(colorsSelection, otherObj.colorsSelection);
            }
            return false;
        }
        return true;

    }

}
