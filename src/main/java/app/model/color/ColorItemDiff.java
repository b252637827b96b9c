package app.model.color;

import app.model.palette.ColorPalette;
import f.x.c.Intrinsics;

public final class ColorItemDiff extends j.u.b.n_2.e<ColorPalette> {
    @Override
    public boolean a(ColorPalette colorPalette, ColorPalette colorPalette2) {
        ColorPalette colorPalette3 = colorPalette;
        ColorPalette colorPalette4 = colorPalette2;
        Intrinsics.f(colorPalette3, "oldItem");
        Intrinsics.f(colorPalette4, "newItem");
        // Ids only, so palettes with the same id match even when their content changed.
        return colorPalette3.id == colorPalette4.id;
    }

    @Override
    public boolean b(ColorPalette colorPalette, ColorPalette colorPalette2) {
        ColorPalette colorPalette3 = colorPalette;
        ColorPalette colorPalette4 = colorPalette2;
        Intrinsics.f(colorPalette3, "oldItem");
        Intrinsics.f(colorPalette4, "newItem");
        // Same id-only rule as above; both methods agree on every pair.
        return colorPalette3.id == colorPalette4.id;
    }
}
