/*
 * Computes each light's color every frame for a slow color-and-brightness effect. Three linear
 * tweens make an RGB color, and two curves give the brightness (alpha) of a primary and a
 * secondary group of lights. render advances every animation to the milliseconds elapsed since its
 * first call and rebuilds the color, and getColor reads what the latest render left. When elapsed
 * time reaches the head of breakpoints, each group is replaced by the next entry of its sequence.
 * All fields are public and are filled in by ChillEffect.
 */
package app.hue.effect;

import com.philips.lighting.hue.sdk.wrapper.entertainment.Color;
import com.philips.lighting.hue.sdk.wrapper.entertainment.Light;
import com.philips.lighting.hue.sdk.wrapper.entertainment.animation.Animation;
import com.philips.lighting.hue.sdk.wrapper.entertainment.animation.CurveAnimation;
import com.philips.lighting.hue.sdk.wrapper.entertainment.animation.TweenAnimation;
import com.philips.lighting.hue.sdk.wrapper.entertainment.effect.AnimationEffect;
import com.philips.lighting.hue.sdk.wrapper.entertainment.effect.AnimationEffectDelegate;
import com.philips.lighting.hue.sdk.wrapper.entertainment.effect.Effect;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class ChillDelegate implements AnimationEffectDelegate {

    /**
     * Zero means the clock has not started: the first render stores startTime and increments this.
     * ChillEffect.reset sets it back to 0 to restart timing.
     */
    public int started;

    public long startTime;

    public TweenAnimation blueTween;

    public TweenAnimation greenTween;

    public TweenAnimation redTween;

    public CurveAnimation primaryCurve;

    public CurveAnimation secondaryCurve;

    /**
     * The same instance is handed out to both groups, and getColor overwrites its alpha on each
     * call.
     */
    public Color color;
    public List<String> primaryLights;

    public List<String> secondaryLights;

    public List<String> lights;

    /**
     * A queue of light-id lists consumed from the head, one per breakpoint, in step with
     * secondarySequence.
     */
    public List<List<String>> primarySequence;

    public List<List<String>> secondarySequence;

    /**
     * Elapsed-millisecond times. Only the head is compared, so at most one is consumed per render
     * call.
     */
    public List<Double> breakpoints;

    public final List<String> getLights() {
        return this.lights;
    }

    @Override
    public List<Animation> getAnimations(AnimationEffect effect) {
        // No animations are reported here; render advances the delegate's own animations itself.
        return new ArrayList<>();
    }

    @Override
    public Color getColor(Effect effect, Light light) {
        // Matching is by light id. A null light looks up a null id. Lights in neither group get
        // fully transparent black.
        if (CollectionsKt.contains(this.primaryLights, light != null ? light.getId() : null)) {
            // For example, a primary curve value of 0.4 returns the current RGB with alpha 0.4.
            this.color.setAlpha(this.primaryCurve.getValue());
            return this.color;
        } else if (CollectionsKt.contains(this.secondaryLights, light != null ? light.getId() : null)) {
            this.color.setAlpha(this.secondaryCurve.getValue());
            return this.color;
        } else {
            return new Color(0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    @Override
    public String getTypeName() {
        return "ChillDelegate";
    }

    @Override
    public void render(Effect effect) {
        // Stands in for a group once its sequence runs out.
        List emptyList = EmptyList.INSTANCE;
        if (this.started == 0) {
            this.startTime = System.currentTimeMillis();
            ++this.started;
        }

        // For example, startTime 10000 and a clock of 12500 give 2500.0.
        double now = (double) (System.currentTimeMillis() - this.startTime);
        this.primaryCurve.setMarker(now);
        this.secondaryCurve.setMarker(now);
        this.redTween.setMarker(now);
        this.greenTween.setMarker(now);
        this.blueTween.setMarker(now);
        // Alpha is left at its default here; getColor sets it per group.
        this.color = new Color(this.redTween.getValue(), this.greenTween.getValue(), this.blueTween.getValue());
        // Peeks at the head without removing it.
        Double nextBreakpoint = (Double) CollectionsKt.firstOrNull(this.breakpoints);
        if (nextBreakpoint != null) {
            double breakpoint = nextBreakpoint.doubleValue();
            // Once the next breakpoint is reached, advance both light sequences
            if (now >= breakpoint) {
                List nextLights = CollectionsKt.removeFirstOrNull(this.primarySequence);
                // An exhausted sequence leaves the group empty, so its lights go dark from then
                // on.
                if (nextLights == null) {
                    nextLights = emptyList;
                }

                this.primaryLights = nextLights;
                nextLights = CollectionsKt.removeFirstOrNull(this.secondarySequence);
                if (nextLights == null) {
                    nextLights = emptyList;
                }

                this.secondaryLights = nextLights;
                // The breakpoint is dropped last so the same one cannot trigger again. For
                // example, breakpoints [3000, 6000] at an elapsed time of 3100 become [6000].
                CollectionsKt.removeFirstOrNull(this.breakpoints);
            }
        }

    }

    @Override
    public void renderUpdate(AnimationEffect effect) {
    }

    /**
     * Mutable ArrayLists back the queues that render removes from, and default animations let
     * render run before configuration.
     */
    public ChillDelegate() {
        List emptyList = EmptyList.INSTANCE;
        this.lights = emptyList;
        this.primaryLights = emptyList;
        this.secondaryLights = emptyList;
        this.primarySequence = (List)(new ArrayList());
        this.secondarySequence = (List)(new ArrayList());
        this.breakpoints = (List)(new ArrayList());
        this.primaryCurve = new CurveAnimation();
        this.secondaryCurve = new CurveAnimation();
        this.redTween = new TweenAnimation();
        this.greenTween = new TweenAnimation();
        this.blueTween = new TweenAnimation();
        this.color = new Color(0.0D, 0.0D, 0.0D);
    }
}
