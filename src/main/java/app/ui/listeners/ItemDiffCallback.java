package app.ui.listeners;

import app.hue.model.HueLight;

import f.x.c.i_2;

import j.u.b.n_2;

public final class ItemDiffCallback extends n_2.e {
    @Override
    public boolean a(Object oldItem, Object newItem) {
        HueLight oldLight = (HueLight)oldItem;
        HueLight newLight = (HueLight)newItem;
        i_2.f(oldLight, "oldItem");
        i_2.f(newLight, "newItem");
        return oldLight.id == newLight.id;
    }

    @Override
    public boolean b(Object oldItem, Object newItem) {
        HueLight oldLight = (HueLight)oldItem;
        HueLight newLight = (HueLight)newItem;
        i_2.f(oldLight, "oldItem");
        i_2.f(newLight, "newItem");
        return oldLight.id == newLight.id;
    }
}
