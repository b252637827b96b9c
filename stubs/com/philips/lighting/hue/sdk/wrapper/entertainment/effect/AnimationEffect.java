// Replacement for the Hue SDK's entertainment AnimationEffect (the SDK is in no registry): an effect
// whose frames and colours come from its delegate.
package com.philips.lighting.hue.sdk.wrapper.entertainment.effect;

import com.philips.lighting.hue.sdk.wrapper.entertainment.Color;
import com.philips.lighting.hue.sdk.wrapper.entertainment.Light;
import com.philips.lighting.hue.sdk.wrapper.entertainment.animation.Animation;

public class AnimationEffect extends Effect {
    private final AnimationEffectDelegate delegate;
    private volatile long enabledAt;

    public AnimationEffect(AnimationEffectDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void enable() {
        enabledAt = System.currentTimeMillis();
        super.enable();
    }

    @Override
    public void render() {
        double elapsed = System.currentTimeMillis() - enabledAt;
        for (Animation animation : delegate.getAnimations(this)) {
            animation.setMarker(elapsed);
        }
        delegate.renderUpdate(this);
        delegate.render(this);
    }

    @Override
    public Color getColor(Light light) {
        return delegate.getColor(this, light);
    }
}
