package app.hue.adapter;

import f.x.c.Intrinsics;

import j.u.b.DiffUtil;

/**
 * Both checks use plain string equality, so a string is its own identity and has no separate
 * content.
 */
public final class StringDiffCallback extends DiffUtil.ItemCallback<String> {
    @Override public boolean a(String oldItem, String newItem) {
        Intrinsics.f(oldItem, "oldItem");
        Intrinsics.f(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override public boolean b(String oldItem, String newItem) {
        Intrinsics.f(oldItem, "oldItem");
        Intrinsics.f(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
