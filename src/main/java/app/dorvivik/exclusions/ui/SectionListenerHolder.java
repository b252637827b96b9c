package app.dorvivik.exclusions.ui;

import app.model.palette.ColorPalette;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a callback that takes an Integer and a ColorPalette, so both can be passed to list code
 * together as one typed object. Construction throws if the callback is null, and the cast only
 * drops the wildcard bounds.
 */
public final class SectionListenerHolder {

    public final Function2<Integer, ColorPalette, Unit> listener;

    public SectionListenerHolder(Function2<? super Integer, ? super ColorPalette, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        listener = (Function2<Integer, ColorPalette, Unit>) clickListener;
    }
}
