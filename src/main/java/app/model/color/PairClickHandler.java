/*
 * Wraps one callback taking two Integer arguments; a null listener throws at construction.
 */
package app.model.color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PairClickHandler {

    public final Function2<Integer, Integer, Unit> clickListener;

    public PairClickHandler(Function2<? super Integer, ? super Integer, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        // Unchecked narrowing of both wildcard type arguments; no runtime check.
        this.clickListener = (Function2<Integer, Integer, Unit>) clickListener;
    }
}
