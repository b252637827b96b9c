/*
 * Diff callback for HueLight lists. Ids decide identity and HueLight's equals decides whether a
 * matched row needs rebinding.
 */
package app.model.color;

import app.hue.model.HueLight;
import kotlin.jvm.internal.Intrinsics;

public final class PaletteListItemDiff extends androidx.recyclerview.widget.DiffUtil.ItemCallback<HueLight> {
    @Override
    public boolean areContentsTheSame(HueLight hueLight, HueLight hueLight2) {
        HueLight hueLight3 = hueLight;
        HueLight hueLight4 = hueLight2;
        Intrinsics.checkNotNullParameter(hueLight3, "oldItem");
        Intrinsics.checkNotNullParameter(hueLight4, "newItem");
        // Delegates to HueLight.equals; the non-null checks above throw before a null could reach
        // it.
        return Intrinsics.areEqual(hueLight3, hueLight4);
    }

    @Override
    public boolean areItemsTheSame(HueLight hueLight, HueLight hueLight2) {
        HueLight hueLight3 = hueLight;
        HueLight hueLight4 = hueLight2;
        Intrinsics.checkNotNullParameter(hueLight3, "oldItem");
        Intrinsics.checkNotNullParameter(hueLight4, "newItem");
        // A light whose id stays the same is treated as one moved or updated row, not a removal
        // plus an insertion.
        return hueLight3.id == hueLight4.id;
    }
}
