package app.model.color;

import f.Unit;
import f.x.b.Function1;
import f.x.c.Intrinsics;

public final class IntClickHolder {

    public final Function1<Integer, Unit> clickListener;

    public IntClickHolder(Function1<? super Integer, Unit> clickListener) {
        Intrinsics.f(clickListener, "clickListener");
        // The cast only drops the wildcard; the same listener object is kept.
        this.clickListener = (Function1<Integer, Unit>) clickListener;
    }
}
