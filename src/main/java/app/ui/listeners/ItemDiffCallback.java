/*
 * DiffUtil item callback for HueLight lists: two rows count as the same item when their ids match,
 * and as unchanged when equals holds.
 */
package app.ui.listeners;

import app.hue.model.HueLight;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<HueLight> {
    @Override
    public boolean areContentsTheSame(HueLight oldItem, HueLight newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Relies on HueLight's equals; any field it compares that differs makes DiffUtil rebind
        // the row.
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsTheSame(HueLight oldItem, HueLight newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Only when this is true does DiffUtil go on to ask areContentsTheSame; otherwise the rows
        // are treated as a removal and an insertion.
        return oldItem.id == newItem.id;
    }
}
