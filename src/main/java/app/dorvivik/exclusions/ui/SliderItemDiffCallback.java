package app.dorvivik.exclusions.ui;

import androidx.recyclerview.widget.DiffUtil;
import app.model.palette.ColorPalette;
import kotlin.jvm.internal.Intrinsics;

/**
 * Compares ColorPalette items for DiffUtil. Two palettes count as the same entry when their ids
 * match, and as unchanged when their colorsByBrightness values are equal. Any other palette field
 * is ignored, so changing only that field triggers no rebind.
 */
public final class SliderItemDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areContentsTheSame(Object p1, Object p2) {
        ColorPalette oldItem = (ColorPalette) p1;
        ColorPalette newItem = (ColorPalette) p2;
        Intrinsics.checkNotNullParameter(p1, "oldItem");
        Intrinsics.checkNotNullParameter(p2, "newItem");
        // areEqual treats two null colorsByBrightness values as equal and calls equals otherwise.
        return Intrinsics.areEqual(oldItem.colorsByBrightness,
                                   newItem.colorsByBrightness);
    }

    @Override
    public boolean areItemsTheSame(Object p1, Object p2) {
        ColorPalette oldItem = (ColorPalette) p1;
        ColorPalette newItem = (ColorPalette) p2;
        Intrinsics.checkNotNullParameter(p1, "oldItem");
        Intrinsics.checkNotNullParameter(p2, "newItem");
        return oldItem.id == newItem.id;
    }
}
