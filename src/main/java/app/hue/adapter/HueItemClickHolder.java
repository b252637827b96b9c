/*
 * Wraps a single callback that receives an entertainment area, so the callback can be passed
 * around as one object.
 */
package app.hue.adapter;

import app.hue.model.HueEntertainmentArea;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class HueItemClickHolder {
    public final Function1<HueEntertainmentArea, Unit> clickListener;

    public HueItemClickHolder(Function1<? super HueEntertainmentArea, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        // The cast is sound, because a function that accepts a supertype of HueEntertainmentArea
        // can also accept a HueEntertainmentArea.
        this.clickListener = (Function1<HueEntertainmentArea, Unit>) clickListener;
    }
}
