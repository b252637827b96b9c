/*
 * Holds a single Integer-argument click callback; construction throws when the listener is null.
 */
package app.model.color;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class IntClickHolder {

    public final Function1<Integer, Unit> clickListener;

    public IntClickHolder(Function1<? super Integer, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        // Unchecked cast that only removes the wildcard from the generic type.
        this.clickListener = (Function1<Integer, Unit>) clickListener;
    }
}
