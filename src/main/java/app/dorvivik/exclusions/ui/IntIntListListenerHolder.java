/*
 * Holds a callback that takes an Integer and a list of Integers, so it can be passed around as one
 * typed object. The constructor throws if the callback is null, and the cast only narrows the
 * generic wildcard types.
 */
package app.dorvivik.exclusions.ui;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class IntIntListListenerHolder {

    public final Function2<Integer, List<Integer>, Unit> listener;

    public IntIntListListenerHolder(Function2<? super Integer, ? super List<Integer>, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        listener = (Function2<Integer, List<Integer>, Unit>) (Function2) clickListener;
    }
}
