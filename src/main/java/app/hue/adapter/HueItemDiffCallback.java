package app.hue.adapter;

import app.hue.model.HueEntertainmentArea;

import f.x.c.Intrinsics;

import j.u.b.DiffUtil;

public final class HueItemDiffCallback extends DiffUtil.ItemCallback<HueEntertainmentArea> {
    @Override public boolean a(HueEntertainmentArea oldItem, HueEntertainmentArea newItem) {
        Intrinsics.f(oldItem, "oldItem");
        Intrinsics.f(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    /**
     * Matches on id alone, so an area edited in place still pairs with its old entry while the
     * check above sees the edit.
     */
    @Override public boolean b(HueEntertainmentArea oldItem, HueEntertainmentArea newItem) {
        Intrinsics.f(oldItem, "oldItem");
        Intrinsics.f(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.id, newItem.id);
    }
}
