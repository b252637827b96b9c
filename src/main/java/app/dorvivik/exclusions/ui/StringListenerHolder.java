/*
 * Holds a callback that takes one String, wrapped in its own type. A null callback makes the
 * constructor throw through the Kotlin null check.
 */
package app.dorvivik.exclusions.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StringListenerHolder {

    public final Function1<String, Unit> listener;

    public StringListenerHolder(Function1<? super String, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        listener = (Function1<String, Unit>) clickListener;
    }
}
