/*
 * Wraps one callback that receives a clicked HueLight; a null listener throws at construction.
 */
package app.model.color;

import app.hue.model.HueLight;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickHandler {

    public final Function1<HueLight, Unit> clickListener;

    public ItemClickHandler(Function1<? super HueLight, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        // The cast only drops the wildcard from the generic type.
        this.clickListener = (Function1<HueLight, Unit>) clickListener;
    }
}
