/*
 * Wraps FLuxDelegate and sets its fields: target lights, color, flicker intensity, and the
 * brightness shape, which is either a three-step pulse or a two-step fade. reset returns the
 * lights, flags, intensity, tick count and color to defaults and zeroes started. It leaves the
 * sequence as it is. containsAnyLight reports whether the delegate's lights overlap a given list.
 */
package app.hue.effect;

import com.philips.lighting.hue.sdk.wrapper.entertainment.Color;
import com.philips.lighting.hue.sdk.wrapper.entertainment.TweenType;
import com.philips.lighting.hue.sdk.wrapper.entertainment.animation.TweenAnimation;
import com.philips.lighting.hue.sdk.wrapper.entertainment.effect.AnimationEffect;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class FLuxEffect extends AnimationEffect {
    public final FLuxDelegate delegate;

    /**
     * Returns true at the first delegate light found in lights, and false for an empty delegate
     * list. For example, delegate [a, b] and lights [b, c] match on b.
     */
    public final boolean containsAnyLight(List<String> lights) {
        Intrinsics.checkNotNullParameter(lights, "lights");
        Iterable delegateLights = (Iterable)this.delegate.getLights();
        if (delegateLights instanceof Collection && ((Collection)delegateLights).isEmpty()) {
            return false;
        } else {
            Iterator iterator = delegateLights.iterator();

            String it;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                Object element = iterator.next();
                it = (String)element;
            } while(!lights.contains(it));

            return true;
        }
    }

    public final void setIntensity(ScanLevel intensity) {
        Intrinsics.checkNotNullParameter(intensity, "intensity");
        // Setting any intensity also turns flickering on; only reset turns it off.
        this.delegate.flickering = true;
        this.delegate.intensity = intensity;

    }

    public final void reset() {
        List emptyList = EmptyList.INSTANCE;
        this.delegate.lights = emptyList;
        this.delegate.applyToAll = false;
        this.delegate.flickering = false;
        this.delegate.intensity = ScanLevel.LOW;
        this.delegate.flickerTicks = 0;
        this.delegate.color = new Color(0.0D, 0.0D, 0.0D);
        this.delegate.started = 0;
    }

    // A finished effect gives its lights up: the stop job's name for reset.
    public final void undoChanges() {
        reset();
    }
    public final void setColor(Color color) {
        Intrinsics.checkNotNullParameter(color, "color");
        // The object itself is stored, so getColor's alpha writes change the caller's Color.
        this.delegate.color = color;
    }
    public final void setLights(List< String> lights) {
        Intrinsics.checkNotNullParameter(lights, "lights");
        this.delegate.lights = lights;
    }
    public final FLuxDelegate getDelegate() {
        return this.delegate;
    }

    public FLuxEffect(FLuxDelegate delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    /**
     * The pulse rises from peakStart to peak over peakDuration, dips to 80% of peak over half of
     * endDuration, then falls to peakEnd over the other half. For example, peak 1.0 and
     * endDuration 400 give 1.0 to 0.8 in 200, then 0.8 to peakEnd in 200.
     */
    public final void setPulse(double peakStart, double peak, double peakEnd, double peakDuration, double endDuration) {

        TweenAnimation rise = new TweenAnimation(peakStart, peak, peakDuration, TweenType.Linear);
        TweenAnimation dip = new TweenAnimation(peak, peak*0.8D, endDuration*0.5D, TweenType.Linear);
        TweenAnimation fall = new TweenAnimation(peak*0.8D, peakEnd, endDuration*0.5D, TweenType.Linear);

        this.delegate.setAnimations(rise, dip, fall);
    }

    /**
     * Two linear steps: startAmp to peak over peakDuration, then peak to endAmp over endDuration.
     */
    public final void setFade(double startAmp, double peak, double endAmp, double peakDuration, double endDuration) {
      TweenAnimation rise = new TweenAnimation(startAmp, peak, peakDuration, TweenType.Linear);
      TweenAnimation fall = new TweenAnimation(peak, endAmp, endDuration, TweenType.Linear);


       this.delegate.setAnimations(rise, fall);
    }
}
