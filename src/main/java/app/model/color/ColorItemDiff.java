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
        // ColorPalette keeps Object's equals, so a palette loaded again is rebound even when its id
        // is unchanged.
        return Intrinsics.areEqual(colorPalette3, colorPalette4);
    }

    @Override
    public boolean areItemsTheSame(ColorPalette colorPalette, ColorPalette colorPalette2) {
        ColorPalette colorPalette3 = colorPalette;
        ColorPalette colorPalette4 = colorPalette2;
        Intrinsics.checkNotNullParameter(colorPalette3, "oldItem");
        Intrinsics.checkNotNullParameter(colorPalette4, "newItem");
        // Identity is decided by id alone.
        return colorPalette3.id == colorPalette4.id;
    }
}
