/*
 * Holds a callback that takes an Integer and a Boolean, kept behind its own type. The constructor
 * throws when given a null callback, and the cast only removes the wildcard bounds.
 */
package app.dorvivik.exclusions.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleListenerHolder {

    public final Function2<Integer, Boolean, Unit> listener;

    public ToggleListenerHolder(Function2<? super Integer, ? super Boolean, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        listener = (Function2<Integer, Boolean, Unit>) clickListener;
    }
}
