package app.dorvivik.exclusions.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a callback that takes an Integer and a Double. ThresholdSeekBarListener calls it with a
 * section index and the value returned by roundedLerp. A null callback is rejected at
 * construction.
 */
public final class ThresholdDoubleListenerHolder {

    public final Function2<Integer, Double, Unit> listener;

    public ThresholdDoubleListenerHolder(Function2<? super Integer, ? super Double, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        listener = (Function2<Integer, Double, Unit>) clickListener;
    }
}
