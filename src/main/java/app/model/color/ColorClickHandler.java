/*
 * Wraps one callback that receives a clicked color palette; a null listener fails at construction.
 */
package app.model.color;

import app.model.palette.ColorPalette;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ColorClickHandler {

    public final Function1<ColorPalette, Unit> clickListener;

    public ColorClickHandler(Function1<? super ColorPalette, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        // The cast only narrows the wildcard generic type and adds no runtime check.
        this.clickListener = (Function1<ColorPalette, Unit>) clickListener;
    }
}
