/*
 * Holds a callback that takes an Integer and a ScanLevel. The strobe intensity slider calls it
 * with a section index and the level it matched, and the constructor refuses a null callback.
 */
package app.dorvivik.exclusions.ui;

import app.hue.effect.ScanLevel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class IntensityListenerHolder {

    public final Function2<Integer, ScanLevel, Unit> listener;

    public IntensityListenerHolder(Function2<? super Integer, ? super ScanLevel, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        listener = (Function2<Integer, ScanLevel, Unit>) clickListener;
    }
}
