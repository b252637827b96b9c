/*
 * Produces one color whose brightness follows a sequence of tweens, either on listed lights or on
 * all lights, with an optional flicker. render starts a millisecond clock on its first call, moves
 * the sequence marker, and counts frames while flickering. getColor then returns either
 * transparent black or the shared color with the sequence value as alpha. FLuxEffect writes the
 * fields.
 */
package app.hue.effect;

import com.philips.lighting.hue.sdk.wrapper.entertainment.Color;
import com.philips.lighting.hue.sdk.wrapper.entertainment.Light;
import com.philips.lighting.hue.sdk.wrapper.entertainment.animation.Animation;
import com.philips.lighting.hue.sdk.wrapper.entertainment.animation.SequenceAnimation;
import com.philips.lighting.hue.sdk.wrapper.entertainment.animation.TweenAnimation;
import com.philips.lighting.hue.sdk.wrapper.entertainment.effect.AnimationEffect;
import com.philips.lighting.hue.sdk.wrapper.entertainment.effect.AnimationEffectDelegate;
import com.philips.lighting.hue.sdk.wrapper.entertainment.effect.Effect;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FLuxDelegate implements AnimationEffectDelegate {

    public long startTime;
    public  int started;

    public SequenceAnimation sequence;

    public ScanLevel intensity;

    public  boolean flickering;

    /**
     * Counts render calls, not time, made while flickering. FLuxEffect.reset sets it back to 0.
     */
    public int flickerTicks;

    /**
     * When true, the lights list is ignored and every light gets the color.
     */
    public  boolean applyToAll;

    public List<String> lights;

    public Color color;

    @Override
    public Color getColor(Effect effect,
        Light light) {
        // While flickering, lights are dark for part of each intensity cycle
        if (this.flickering && this.flickerTicks % this.intensity.timeoutSeconds > this.intensity.minutes) {
            // Flicker is checked first, so it overrides applyToAll. With timeoutSeconds 10 and
            // minutes 6, ticks 7 to 9 of every 10 are dark. A timeoutSeconds of 0 would throw
            // ArithmeticException.
            return new Color(0.0D, 0.0D, 0.0D, 0.0D);
        } else if (this.applyToAll) {
            // Once the sequence stops playing, lights go dark rather than holding the last value.
            if (!this.sequence.isPlaying())
                return new Color(0.0D, 0.0D, 0.0D, 0.0D);
            // The alpha is written into the shared color object.
            this.color.setAlpha(this.sequence.getValue());
            return this.color;
        } else if (CollectionsKt.contains(this.lights, light != null ? light.getId() : null)) {
            if (!this.sequence.isPlaying())
                return new Color(0.0D, 0.0D, 0.0D, 0.0D);
            this.color.setAlpha(this.sequence.getValue());
            return this.color;
        } else {
            return new Color(0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    public final List<String> getLights() {
        return this.lights;
    }

    /**
     * The given tweens replace any previous animations, in the order passed.
     */
    public final void setAnimations(TweenAnimation... anims) {
        Intrinsics.checkNotNullParameter(anims, "anims");
        this.sequence.setAnimations(CollectionsKt.listOf((TweenAnimation[]) Arrays.copyOf(anims, anims.length)));
    }

    @Override
    public List<Animation> getAnimations(AnimationEffect effect) {
        return (List)(new ArrayList());
    }

    @Override
    public String getTypeName() {
        return "FLuxDelegate";
    }

    @Override
    public void render(Effect effect) {
        if (this.started == 0) {
            this.startTime = System.currentTimeMillis();
            ++this.started;
        }
        double now = (double) (System.currentTimeMillis() - this.startTime);
        // Moves the sequence to the elapsed time in milliseconds.
        this.sequence.setMarker(now);
        if (this.flickering)
            ++this.flickerTicks;
    }

    @Override
    public void renderUpdate(AnimationEffect effect) {
    }

    /**
     * Defaults are no lights, no flicker, intensity LOW and black.
     */
    public FLuxDelegate() {
        List emptyList = EmptyList.INSTANCE;
        this.lights = emptyList;
        this.intensity = ScanLevel.LOW;
        this.sequence = new SequenceAnimation();
        this.color = new Color(0.0D, 0.0D, 0.0D);
    }
}
