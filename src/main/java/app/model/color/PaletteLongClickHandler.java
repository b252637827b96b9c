/*
 * Wraps a long-click callback that receives a HueLight and a list of boolean flags; a null
 * listener throws at construction.
 */
package app.model.color;

import java.util.List;

import app.hue.model.HueLight;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PaletteLongClickHandler {

    public final Function2<HueLight, List<Boolean>, Unit> clickListener;

    public PaletteLongClickHandler(Function2<? super HueLight, ? super List<Boolean>, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        // The raw Function2 cast in between allows both wildcard type arguments to be narrowed at
        // once.
        this.clickListener = (Function2<HueLight, List<Boolean>, Unit>) (Function2) clickListener;
    }
}
