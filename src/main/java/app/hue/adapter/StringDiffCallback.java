/*
 * Tells DiffUtil how to compare plain strings, treating each string's value as both its identity
 * and its content.
 */
package app.hue.adapter;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

public final class StringDiffCallback extends DiffUtil.ItemCallback<String> {
    @Override public boolean areContentsTheSame(String oldItem, String newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override public boolean areItemsTheSame(String oldItem, String newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Because identity is the value itself, an edited string shows up as a removal plus an
        // insertion. Any pair that does match also passes the contents check.
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
