// Replacement for the Hue SDK's entertainment AnimationEffectDelegate (the SDK is in no registry):
// what an AnimationEffect asks each frame; the app's effect delegates implement it.
package com.philips.lighting.hue.sdk.wrapper.entertainment.effect;

import com.philips.lighting.hue.sdk.wrapper.entertainment.Color;
import com.philips.lighting.hue.sdk.wrapper.entertainment.Light;
import com.philips.lighting.hue.sdk.wrapper.entertainment.animation.Animation;

import java.util.List;

public interface AnimationEffectDelegate {
    /**
     * Animations the effect moves on by itself: their marker is the time since the effect was enabled.
     */
    List<Animation> getAnimations(AnimationEffect effect);

    /**
     * Called each frame after those animations were moved on.
     */
    void renderUpdate(AnimationEffect effect);

    /**
     * Called each frame after renderUpdate, before the colours are asked for.
     */
    void render(Effect effect);

    Color getColor(Effect effect, Light light);

    String getTypeName();
}
