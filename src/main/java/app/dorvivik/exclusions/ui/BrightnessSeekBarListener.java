/*
 * Drives one section's overall-brightness slider. During a drag, a label shows the slider position
 * plus one. When the drag ends at a different position, that value is converted to a Double with
 * roundedLerp and passed, with the section index, to the brightness callback. onStartTrackingTouch
 * records the raw starting position and reveals the label, onProgressChanged refreshes its text,
 * and onStopTrackingTouch hides it and reports only on change. The progress field holds the
 * shifted value shared by these three calls.
 */
package app.dorvivik.exclusions.ui;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.dorvivik.model.Section;
import kotlin.jvm.internal.Intrinsics;
import xyz.fenvonia.flux.R;

public final class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar p1, int p2, boolean p3) {
        SectionAdapter.SectionViewHolder sectionViewHolder =
                binding;
        // The offset of 1 keeps the display from showing 0. For example, position 0 shows 1 and
        // position 49 shows 50.
        this.progress = p2 + 1;
        TextView textView = sectionViewHolder.binding.sectionOverallBrightnessTo;
        Intrinsics.checkNotNullExpressionValue(textView,
                                               "binding.sectionOverallBrightnessTo");
        String string = bar.getContext().getString(
                R.string.section_overall_brightness_to);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026on_overall_brightness_to)");
        Object[] os = new Object[1];
        os[0] = Integer.valueOf(this.progress);
        Object[] result = os;
        String format = String.format(string, result);
        textView.setText(format);
    }

    @Override
    public void onStartTrackingTouch(SeekBar p1) {
        Intrinsics.checkNotNull(p1);
        // This uses the same +1 shift as onProgressChanged, so the label reads correctly as soon
        // as the touch begins.
        this.progress = p1.getProgress() + 1;
        // The position is kept unshifted because the change test in onStopTrackingTouch compares
        // raw slider positions.
        this.startProgress = p1.getProgress();
        TextView textView = binding.binding.sectionOverallBrightnessTo;
        Intrinsics.checkNotNullExpressionValue(textView,
                                               "binding.sectionOverallBrightnessTo");
        String string = bar.getContext().getString(
                R.string.section_overall_brightness_to);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026on_overall_brightness_to)");
        Object[] os = new Object[1];
        os[0] = Integer.valueOf(this.progress);
        Object[] result = os;
        String format = String.format(string, result);
        textView.setText(format);
        TextView textView1 = binding.binding.sectionOverallBrightnessTo;
        Intrinsics.checkNotNullExpressionValue(textView1,
                                               "binding.sectionOverallBrightnessTo");
        textView1.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar p1) {
        SectionAdapter.SectionViewHolder sectionViewHolder =
                binding;
        TextView textView = sectionViewHolder.binding.sectionOverallBrightnessTo;
        Intrinsics.checkNotNullExpressionValue(textView,
                                               "binding.sectionOverallBrightnessTo");
        textView.setVisibility(View.INVISIBLE);
        Intrinsics.checkNotNull(p1);
        int progress = p1.getProgress();
        Integer startProgress =
                this.startProgress;
        // If startProgress is null, the value is reported regardless; a drag that ends where it
        // started sends nothing.
        if ((startProgress == null) ||
            (progress != ((int) startProgress))) {
            BrightnessListenerHolder brightnessListenerHolder =
                    listener;
            int secIndex =
                    index;
            // The shifted value is passed to roundedLerp with the bounds 1, 100, 0.01 and 1.0. The
            // label shows the whole number, while the callback receives the resulting Double.
            double rounded = app.flux.util.FluxUtilsKt
                    .roundedLerp(1, 100, 0.01, 1.0, this.progress);
            brightnessListenerHolder.listener.invoke(secIndex,
                                                     rounded);
        }
    }

    public BrightnessSeekBarListener(SeekBar $receiver,
            SectionAdapter.SectionViewHolder $binding,
            Section $item, BrightnessListenerHolder $listener, int $index) {
        bar = $receiver;
        binding = $binding;
        listener = $listener;
        index = $index;
        // The initial value is the slider's raw position with no +1, and it is replaced once a
        // touch starts.
        progress = bar.getProgress();
    }

    public final SeekBar bar;
    public final SectionAdapter.SectionViewHolder binding;
    public final BrightnessListenerHolder listener;
    /**
     * The raw position captured when tracking starts; it is null before any drag.
     */
    public Integer startProgress;
    public final int index;
    public int progress;
}
