package app.model.color;

import java.util.List;

import app.hue.model.HueLight;
import f.Unit;
import f.x.b.Function2;
import f.x.c.Intrinsics;

public final class PaletteLongClickHandler {

    public final Function2<HueLight, List<Boolean>, Unit> clickListener;

    public PaletteLongClickHandler(Function2<? super HueLight, ? super List<Boolean>, Unit> clickListener) {
        Intrinsics.f(clickListener, "clickListener");
        // The cast through the raw type keeps the same listener object; nothing is wrapped.
        this.clickListener = (Function2<HueLight, List<Boolean>, Unit>) (Function2) clickListener;
    }
}
