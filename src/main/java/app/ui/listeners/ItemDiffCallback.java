package app.ui.listeners;

import app.hue.model.HueLight;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<HueLight> {
    @Override
    public boolean areContentsTheSame(HueLight oldItem, HueLight newItem) {
        HueLight oldLight = (HueLight)oldItem;
        HueLight newLight = (HueLight)newItem;
        Intrinsics.checkNotNullParameter(oldLight, "oldItem");
        Intrinsics.checkNotNullParameter(newLight, "newItem");
        return oldLight.equals(newLight);
    }

    @Override
    public boolean areItemsTheSame(HueLight oldItem, HueLight newItem) {
        HueLight oldLight = (HueLight)oldItem;
        HueLight newLight = (HueLight)newItem;
        Intrinsics.checkNotNullParameter(oldLight, "oldItem");
        Intrinsics.checkNotNullParameter(newLight, "newItem");
        return oldLight.id == newLight.id;
    }
}
