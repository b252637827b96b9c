/*
 * Wraps a callback that takes an Integer and a Double, so it can be handed around as one typed
 * object. The brightness slider calls it with a section index and a converted value, and a null
 * callback is rejected on construction.
 */
package app.dorvivik.exclusions.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BrightnessListenerHolder {

    public final Function2<Integer, Double, Unit> listener;

    public BrightnessListenerHolder(Function2<? super Integer, ? super Double, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        listener = (Function2<Integer, Double, Unit>) clickListener;
    }
}
