package app.model.color;

import app.model.palette.ColorPalette;
import kotlin.jvm.internal.Intrinsics;

public final class ColorItemDiff extends androidx.recyclerview.widget.DiffUtil.ItemCallback<ColorPalette> {
    @Override
    public boolean areContentsTheSame(ColorPalette colorPalette, ColorPalette colorPalette2) {
        ColorPalette colorPalette3 = colorPalette;
        ColorPalette colorPalette4 = colorPalette2;
        Intrinsics.checkNotNullParameter(colorPalette3, "oldItem");
        Intrinsics.checkNotNullParameter(colorPalette4, "newItem");
        // Ids only, so palettes with the same id match even when their content changed.
        return colorPalette3.id == colorPalette4.id;
    }

    @Override
    public boolean areItemsTheSame(ColorPalette colorPalette, ColorPalette colorPalette2) {
        ColorPalette colorPalette3 = colorPalette;
        ColorPalette colorPalette4 = colorPalette2;
        Intrinsics.checkNotNullParameter(colorPalette3, "oldItem");
        Intrinsics.checkNotNullParameter(colorPalette4, "newItem");
        // Same id-only rule as above; both methods agree on every pair.
        return colorPalette3.id == colorPalette4.id;
    }
}
