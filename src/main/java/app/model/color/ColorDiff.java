package app.model.color;

import app.model.palette.ColorPalette;
import f.x.c.Intrinsics;

public final class ColorDiff extends j.u.b.n_2.e<ColorPalette> {
    @Override
    public boolean a(ColorPalette colorPalette, ColorPalette colorPalette2) {
        ColorPalette colorPalette3 = colorPalette;
        ColorPalette colorPalette4 = colorPalette2;
        Intrinsics.f(colorPalette3, "oldItem");
        Intrinsics.f(colorPalette4, "newItem");
        // Content only; ids are ignored here, so equal content under different ids still matches.
        return Intrinsics.b(colorPalette3.content, colorPalette4.content);
    }

    @Override
    public boolean b(ColorPalette colorPalette, ColorPalette colorPalette2) {
        ColorPalette colorPalette3 = colorPalette;
        ColorPalette colorPalette4 = colorPalette2;
        Intrinsics.f(colorPalette3, "oldItem");
        Intrinsics.f(colorPalette4, "newItem");
        // Matches by id alone, even when the content differs.
        return colorPalette3.id == colorPalette4.id;
    }
}
