package app.dorvivik.exclusions.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a callback that takes two Integers. AllLightsSeekBarListener calls it with a section index
 * and the slider position plus 100, and the constructor refuses null.
 */
public final class ThresholdListenerHolder {

    public final Function2<Integer, Integer, Unit> listener;

    public ThresholdListenerHolder(Function2<? super Integer, ? super Integer, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        listener = (Function2<Integer, Integer, Unit>) clickListener;
    }
}
