/*
 * Pairs one palette with its list of colors and gives the pair value-based equals, hashCode and
 * toString. Each of these methods combines the palette's own method with the list's.
 */
package app.palette.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DatabasePaletteWithColors {
    public final DatabasePalette palette;
    public final List<DatabasePaletteColor> colors;

    public DatabasePaletteWithColors(DatabasePalette databasePalette, List<DatabasePaletteColor> list) {
        Intrinsics.checkNotNullParameter(databasePalette, "palette");
        // Both must be non-null; the list is stored as passed, so later changes to the caller's
        // list show through here.
        Intrinsics.checkNotNullParameter(list, "colors");
        this.palette = databasePalette;
        this.colors = list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DatabasePaletteWithColors) {
                DatabasePaletteWithColors databasePaletteWithColors = (DatabasePaletteWithColors) obj;
                // List equality is element by element and in order, so the same colors in a
                // different order make two pairs unequal.
                if (Intrinsics.areEqual(this.palette, databasePaletteWithColors.palette) && Intrinsics.areEqual(this.colors, databasePaletteWithColors.colors)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        DatabasePalette databasePalette = this.palette;
        int i = 0;
        // The palette hash is multiplied by 31 before the list hash is added, matching the field
        // order used by equals.
        int hashCode = (databasePalette != null ? databasePalette.hashCode() : 0) * 31;
        List<DatabasePaletteColor> list = this.colors;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        // Embeds the palette's and each color's own toString, e.g.
        // DatabasePaletteWithColors(palette=DatabasePalette(...), colors=[...]).
        StringBuilder t = new StringBuilder("DatabasePaletteWithColors(palette=");
        t.append(this.palette);
        t.append(", colors=");
        return t.append(this.colors).append(")").toString();
    }
}
