package app.model.color;

import app.model.palette.ColorPalette;
import kotlin.jvm.internal.Intrinsics;

public final class ColorDiff extends androidx.recyclerview.widget.DiffUtil.ItemCallback<ColorPalette> {
    @Override
    public boolean areContentsTheSame(ColorPalette colorPalette, ColorPalette colorPalette2) {
        ColorPalette colorPalette3 = colorPalette;
        ColorPalette colorPalette4 = colorPalette2;
        Intrinsics.checkNotNullParameter(colorPalette3, "oldItem");
        Intrinsics.checkNotNullParameter(colorPalette4, "newItem");
        // Content only; ids are ignored here, so equal content under different ids still matches.
        return Intrinsics.areEqual(colorPalette3.argbs, colorPalette4.argbs);
    }

    @Override
    public boolean areItemsTheSame(ColorPalette colorPalette, ColorPalette colorPalette2) {
        ColorPalette colorPalette3 = colorPalette;
        ColorPalette colorPalette4 = colorPalette2;
        Intrinsics.checkNotNullParameter(colorPalette3, "oldItem");
        Intrinsics.checkNotNullParameter(colorPalette4, "newItem");
        // Matches by id alone, even when the content differs.
        return colorPalette3.id == colorPalette4.id;
    }
}
