package app.model.color;

import app.model.palette.ColorPalette;
import kotlin.jvm.internal.Intrinsics;

public final class ColorItemDiff extends androidx.recyclerview.widget.DiffUtil.ItemCallback<ColorPalette> {
    @Override
    public boolean areContentsTheSame(ColorPalette colorPalette, ColorPalette colorPalette2) {
        Intrinsics.checkNotNullParameter(colorPalette, "oldItem");
        Intrinsics.checkNotNullParameter(colorPalette2, "newItem");
        // ColorPalette keeps Object's equals, so a palette loaded again is rebound even when its id
        // is unchanged.
        return Intrinsics.areEqual(colorPalette, colorPalette2);
    }

    @Override
    public boolean areItemsTheSame(ColorPalette colorPalette, ColorPalette colorPalette2) {
        Intrinsics.checkNotNullParameter(colorPalette, "oldItem");
        Intrinsics.checkNotNullParameter(colorPalette2, "newItem");
        // Identity is decided by id alone.
        return colorPalette.id == colorPalette2.id;
    }
}
