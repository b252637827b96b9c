package app.hue.adapter;

import f.Unit;
import f.x.b.Function1;
import f.x.c.Intrinsics;

public final class StringClickListenerHolder {
    public final Function1<String, Unit> clickListener;

    /**
     * The cast narrows the wildcard, so a listener accepting any supertype of String fits.
     */
    public StringClickListenerHolder(Function1<? super String, Unit> clickListener) {
        Intrinsics.f(clickListener, "clickListener");
        this.clickListener = (Function1<String, Unit>) clickListener;
    }
}
