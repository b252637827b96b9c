package app.hue.adapter;

import app.hue.model.HueEntertainmentArea;

import f.Unit;
import f.x.b.Function1;
import f.x.c.Intrinsics;

public final class HueItemClickHolder {
    public final Function1<HueEntertainmentArea, Unit> clickListener;

    /**
     * The cast narrows the wildcard, so a listener accepting any supertype of HueEntertainmentArea
     * fits.
     */
    public HueItemClickHolder(Function1<? super HueEntertainmentArea, Unit> clickListener) {
        Intrinsics.f(clickListener, "clickListener");
        this.clickListener = (Function1<HueEntertainmentArea, Unit>) clickListener;
    }
}
