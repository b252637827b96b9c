/*
 * Wraps a Kotlin one-argument listener so the strobe button can report a swipe with its ScanLevel.
 * onStrobeSwipe passes the level straight through, and the callback field points back at this
 * holder.
 */
package app.party.strobe;

import app.hue.effect.ScanLevel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EffectCallbackHolder {

    public final Function1<ScanLevel, Unit> listener;

    @SuppressWarnings("unchecked")
    public EffectCallbackHolder(Function1<? super ScanLevel, Unit> listener) {
        this.listener = (Function1<ScanLevel, Unit>) listener;
    }

    // The strobe button calls the listener through these names.
    public final EffectCallbackHolder callback = this;

    public final void onStrobeSwipe(ScanLevel level) {
        listener.invoke(level);
    }
}
