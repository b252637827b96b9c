package app.model.color;

import app.hue.model.HueLight;
import f.Unit;
import f.x.b.Function1;
import f.x.c.Intrinsics;

public final class ItemClickHandler {

    public final Function1<HueLight, Unit> clickListener;

    public ItemClickHandler(Function1<? super HueLight, Unit> clickListener) {
        Intrinsics.f(clickListener, "clickListener");
        // The cast only drops the wildcard; the same listener object is kept.
        this.clickListener = (Function1<HueLight, Unit>) clickListener;
    }
}
