package app.model.color;

import f.Unit;
import f.x.b.Function2;
import f.x.c.Intrinsics;

public final class PairClickHandler {

    public final Function2<Integer, Integer, Unit> clickListener;

    public PairClickHandler(Function2<? super Integer, ? super Integer, Unit> clickListener) {
        Intrinsics.f(clickListener, "clickListener");
        // The cast only drops the wildcards; the same listener object is stored.
        this.clickListener = (Function2<Integer, Integer, Unit>) clickListener;
    }
}
