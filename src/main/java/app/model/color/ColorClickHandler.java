package app.model.color;

import app.model.palette.ColorPalette;
import f.Unit;
import f.x.b.Function1;
import f.x.c.Intrinsics;

public final class ColorClickHandler {

    public final Function1<ColorPalette, Unit> clickListener;

    public ColorClickHandler(Function1<? super ColorPalette, Unit> clickListener) {
        Intrinsics.f(clickListener, "clickListener");
        // The cast only drops the wildcard; the same listener object is stored.
        this.clickListener = (Function1<ColorPalette, Unit>) clickListener;
    }
}
