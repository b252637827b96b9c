/*
 * Tells DiffUtil how to match entertainment areas across list updates. It matches items by id and
 * compares their contents with full equality.
 */
package app.hue.adapter;

import app.hue.model.HueEntertainmentArea;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

public final class HueItemDiffCallback extends DiffUtil.ItemCallback<HueEntertainmentArea> {
    @Override public boolean areContentsTheSame(HueEntertainmentArea oldItem, HueEntertainmentArea newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // DiffUtil calls this only when areItemsTheSame is true, so an area that keeps its id but
        // changes name counts as changed rather than as removed and inserted.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override public boolean areItemsTheSame(HueEntertainmentArea oldItem, HueEntertainmentArea newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Only the id decides identity, so the other fields can change while the area stays the
        // same item.
        return Intrinsics.areEqual(oldItem.id, newItem.id);
    }
}
