/*
 * Receives broadcasts that drive a WaveView. Each intent sets the view's color scheme and pitch
 * classes, then plays a two-step animation in which twelve radii rise from 1 to a peak and fall
 * back to 1. The rise takes the peak time and the fall takes the rest of the total duration.
 */
package app.party.strobe;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

import xyz.fenvonia.flux.party.customviews.WaveView;

public final class WaveAnimationReceiver extends BroadcastReceiver {

    public final WaveView waveView;

    public WaveAnimationReceiver(WaveView waveView) {
        this.waveView = waveView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            int[] customColorScheme = intent.getIntArrayExtra("color-scheme");
            // requireNonNull throws if the intent lacks this extra, so senders must include both
            // arrays.
            waveView.setColorScheme(Objects.requireNonNull(customColorScheme));

            float[] pitchClasses = intent.getFloatArrayExtra("pitch-classes");
            waveView.setPitchClasses(Objects.requireNonNull(pitchClasses));

            int duration = intent.getIntExtra("duration", 0);
            int peakDuration = intent.getIntExtra("peak", 0);
            // A missing extra reads as 0, and a negative peak is clamped so the rise never gets a
            // negative duration.
            if (peakDuration < 0) {
                peakDuration = 0;
            }

            // Each of the 12 pitch-class radii grows to its peak, then shrinks back to 1.
            float[] currentPitchClasses = waveView.getPitchClasses();
            PropertyValuesHolder[] riseHolders = new PropertyValuesHolder[12];
            PropertyValuesHolder[] fallHolders = new PropertyValuesHolder[12];
            for (int index = 0; index < 12; index++) {
                // The peak is the pitch value read back from the view times its coefficient. The
                // view must hold at least 12 values, or this line throws.
                float peakRadius = currentPitchClasses[index] * waveView.getCoefficient();
                riseHolders[index] = PropertyValuesHolder.ofFloat("radius" + index, 1.0F, peakRadius);
                fallHolders[index] = PropertyValuesHolder.ofFloat("radius" + index, peakRadius, 1.0F);
            }

            ObjectAnimator riseAnimator = ObjectAnimator.ofPropertyValuesHolder(waveView, riseHolders);
            riseAnimator.setDuration(peakDuration);
            ObjectAnimator fallAnimator = ObjectAnimator.ofPropertyValuesHolder(waveView, fallHolders);
            // Example: duration 300 and peak 100 give a 100 ms rise and a 200 ms fall, while peak
            // 400 gives a fall of 0.
            fallAnimator.setDuration(Math.max(0, duration - peakDuration));

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(riseAnimator, fallAnimator);
            animatorSet.start();
        }
    }
}
