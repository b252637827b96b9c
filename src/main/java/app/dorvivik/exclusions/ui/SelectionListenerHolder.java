package app.dorvivik.exclusions.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a callback that takes two Integers and wraps it in its own type, separate from the other
 * two-Integer holders. A null callback is rejected in the constructor.
 */
public final class SelectionListenerHolder {

    public final Function2<Integer, Integer, Unit> listener;

    public SelectionListenerHolder(Function2<? super Integer, ? super Integer, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        listener = (Function2<Integer, Integer, Unit>) clickListener;
    }
}
