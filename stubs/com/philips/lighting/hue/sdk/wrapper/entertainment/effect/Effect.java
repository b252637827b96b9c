// Replacement for the Hue SDK's entertainment Effect (the SDK is in no registry): something the
// Entertainment mixer renders every frame while it is enabled; a finished effect leaves the mixer.
package com.philips.lighting.hue.sdk.wrapper.entertainment.effect;

import com.philips.lighting.hue.sdk.wrapper.entertainment.Color;
import com.philips.lighting.hue.sdk.wrapper.entertainment.Light;

public abstract class Effect {
    private volatile boolean enabled;
    private volatile boolean finished;

    public void enable() {
        finished = false;
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public void finish() {
        enabled = false;
        finished = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Called by the mixer once a frame, before the colours of the frame are asked for.
     */
    public abstract void render();

    public abstract Color getColor(Light light);
}
