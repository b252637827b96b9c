package app.model.color;

import app.hue.model.HueLight;
import f.x.c.Intrinsics;

public final class PaletteListItemDiff extends j.u.b.n_2.e<HueLight> {
    @Override
    public boolean a(HueLight hueLight, HueLight hueLight2) {
        HueLight hueLight3 = hueLight;
        HueLight hueLight4 = hueLight2;
        Intrinsics.f(hueLight3, "oldItem");
        Intrinsics.f(hueLight4, "newItem");
        // Full equality of both lights, so any field change counts as a difference.
        return Intrinsics.b(hueLight3, hueLight4);
    }

    @Override
    public boolean b(HueLight hueLight, HueLight hueLight2) {
        HueLight hueLight3 = hueLight;
        HueLight hueLight4 = hueLight2;
        Intrinsics.f(hueLight3, "oldItem");
        Intrinsics.f(hueLight4, "newItem");
        // Ids only: two lights with the same id match even if other fields differ.
        return hueLight3.id == hueLight4.id;
    }
}
