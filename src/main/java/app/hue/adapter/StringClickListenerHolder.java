/*
 * Stores one callback that receives a string, such as the value of a clicked row.
 */
package app.hue.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StringClickListenerHolder {
    public final Function1<String, Unit> clickListener;

    public StringClickListenerHolder(Function1<? super String, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        // The cast is valid, because a function accepting any supertype of String also accepts a
        // String.
        this.clickListener = (Function1<String, Unit>) clickListener;
    }
}
