/*
 * Configures a ChillDelegate's public fields and clears its timing between runs. setCurves builds
 * both brightness curves from shared x positions and stores the breakpoint queue. setTween sets
 * the per-channel RGB fade. setLights installs the first light group of each sequence and keeps
 * the rest as queues. reset clears the light list and color and zeroes started, so the next render
 * takes a new start time. It leaves curves, tweens, sequences and breakpoints as they are.
 */
package app.hue.effect;

import com.philips.lighting.hue.sdk.wrapper.entertainment.Color;
import com.philips.lighting.hue.sdk.wrapper.entertainment.Curve;
import com.philips.lighting.hue.sdk.wrapper.entertainment.Point;
import com.philips.lighting.hue.sdk.wrapper.entertainment.TweenType;
import com.philips.lighting.hue.sdk.wrapper.entertainment.animation.CurveAnimation;
import com.philips.lighting.hue.sdk.wrapper.entertainment.animation.TweenAnimation;
import com.philips.lighting.hue.sdk.wrapper.entertainment.effect.AnimationEffect;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChillEffect extends AnimationEffect {

  /**
   * The same instance is passed to super, so the base effect and this wrapper share its state.
   */
  public final ChillDelegate delegate;

  public final void reset() {
      List emptyList = EmptyList.INSTANCE;
      this.delegate.lights = emptyList;
      this.delegate.color = new Color(0.0D, 0.0D, 0.0D);
      // With started at 0, the next render takes a fresh startTime and elapsed time begins again
      // at 0.
      this.delegate.started  = 0;
    }

    // A finished effect gives its lights up: the stop job's name for reset.
    public final void restoreLights() {
        reset();
    }

    /**
     * xList, yList and ySecondaryList are matched by index. A y list shorter than xList throws
     * IndexOutOfBoundsException, and extra y entries are ignored. amp scales both curves: x [0,
     * 1000], y [0.2, 1.0] and amp 0.5 give points (0, 0.1) and (1000, 0.5).
     */
    public final void setCurves(List<Double> xList,
         List<Double> yList,
         List<Double> ySecondaryList,
       List<Double> xBreakpoints,
     double amp) {
    Intrinsics.checkNotNullParameter(xList, "xList");
            Intrinsics.checkNotNullParameter(yList, "yList");
            Intrinsics.checkNotNullParameter(ySecondaryList, "ySecondaryList");
            Intrinsics.checkNotNullParameter(xBreakpoints, "xBreakpoints");
        List<Point> primaryPoints = new ArrayList<>();
        List<Point> secondaryPoints = new ArrayList<>();
        int index = 0;
        Iterator<Double> iterator = xList.iterator();

        while(iterator.hasNext()) {
            Double x = iterator.next();
            int i = index++;
            // This is the overflow guard of indexed iteration; it can only trip past
            // Integer.MAX_VALUE elements.
            if (i < 0) {
               CollectionsKt.throwIndexOverflow();
               throw null;
            }

        // Unboxing a null element throws NullPointerException.
        double t = x;
        primaryPoints.add(new Point(t, ((Number)yList.get(i)).doubleValue() * amp));
        secondaryPoints.add(new Point(t, ((Number)ySecondaryList.get(i)).doubleValue() * amp));
    }

                this.delegate.primaryCurve = new CurveAnimation(new Curve(primaryPoints));
                this.delegate.secondaryCurve = new CurveAnimation(new Curve(secondaryPoints));
                // A new list is made, so render's removals leave the caller's xBreakpoints
                // untouched.
                this.delegate.breakpoints = CollectionsKt.toMutableList(xBreakpoints);

    }

    /**
     * Each channel runs independently from start to end over duration, in the milliseconds that
     * render uses as its marker. With linear interpolation, red 0.0 to 1.0 over 2000 reads 0.25 at
     * 500.
     */
    public final void setTween(Color start, Color end, double duration) {
       Intrinsics.checkNotNullParameter(start, "start");
       Intrinsics.checkNotNullParameter(end, "end");
       this.delegate.redTween =
                new TweenAnimation(
                        start.getRed(),
                        end.getRed(),
                        duration,
                        TweenType.Linear
                );
       this.delegate.greenTween =
                new TweenAnimation(
                        start.getGreen(),
                        end.getGreen(),
                        duration,
                        TweenType.Linear
                );
       this.delegate.blueTween =
                new TweenAnimation(
                        start.getBlue(),
                        end.getBlue(),
                        duration,
                        TweenType.Linear
                );
    }

   /**
    * The first entry of each sequence is removed from the caller's list and becomes the starting
    * group. An empty sequence gives an empty group. The shortened lists are then kept by reference
    * as the queues that render keeps consuming.
    */
   public final void setLights(List< String> lights,
                                List<List<String>> primarySequence,
                                List<List<String>>secondarySequence){
       List emptyList = EmptyList.INSTANCE;
       Intrinsics.checkNotNullParameter(lights, "lights");
       Intrinsics.checkNotNullParameter(primarySequence, "primarySequence");
       Intrinsics.checkNotNullParameter(secondarySequence, "secondarySequence");
       // getColor never reads this list; only getLights exposes it.
       this.delegate.lights = lights;
      List firstLights = CollectionsKt.removeFirstOrNull(primarySequence);
       if (firstLights == null) {
           firstLights = emptyList;
       }

       this.delegate.primaryLights = firstLights;
       this.delegate.primarySequence = primarySequence;
       firstLights = CollectionsKt.removeFirstOrNull(secondarySequence);
       if (firstLights == null) {
           firstLights = emptyList;
       }

       this.delegate.secondaryLights = (List<String>)firstLights;
       this.delegate.secondarySequence = secondarySequence;
   }

    public final ChillDelegate getDelegate() {
        return this.delegate;
    }

    public ChillEffect(ChillDelegate delegate) {
        super(delegate);
        this.delegate = delegate;
    }

}
