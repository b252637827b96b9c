package app.party.strobe;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Wraps a no-argument Kotlin callback in a final field that is set once.
 */
public final class VoidCallbackHolder {

    public final Function0<Unit> listener;

    public VoidCallbackHolder(Function0<Unit> listener) {
        this.listener = listener;
    }

    // The strobe button calls the listener through these names.
    public final VoidCallbackHolder callback = this;

    public final void onStrobeClick() {
        listener.invoke();
    }
}
