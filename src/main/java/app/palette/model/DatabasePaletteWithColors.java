package app.palette.model;

import java.util.List;

import f.x.c.Intrinsics;

/**
 * The hash depends on color order, since List.hashCode folds elements in sequence.
 */
public final class DatabasePaletteWithColors {
    public final DatabasePalette palette;
    public final List<DatabasePaletteColor> colors;

    public DatabasePaletteWithColors(DatabasePalette databasePalette, List<DatabasePaletteColor> list) {
        Intrinsics.f(databasePalette, "palette");
        Intrinsics.f(list, "colors");
        this.palette = databasePalette;
        // The given list is stored as is, so later changes to it show through colors.
        this.colors = list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DatabasePaletteWithColors) {
                DatabasePaletteWithColors databasePaletteWithColors = (DatabasePaletteWithColors) obj;
                if (Intrinsics.b(this.palette, databasePaletteWithColors.palette) && Intrinsics.b(this.colors, databasePaletteWithColors.colors)) {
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
        // Example: palette hash 3 and colors hash 4 give 3 * 31 + 4 = 97.
        int hashCode = (databasePalette != null ? databasePalette.hashCode() : 0) * 31;
        List<DatabasePaletteColor> list = this.colors;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        // The output lists the palette first, then the colors.
        StringBuilder t = k.a.b.a.a.t("DatabasePaletteWithColors(palette=");
        t.append(this.palette);
        t.append(", colors=");
        return k.a.b.a.a.l(t, this.colors, ")");
    }
}
