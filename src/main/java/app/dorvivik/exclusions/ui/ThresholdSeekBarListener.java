/*
 * Drives one section's brightness threshold slider. During a drag, the label shows the raw slider
 * position. On release at a new position, that position is passed through roundedLerp and the
 * resulting Double is sent, with the section index, to the threshold callback.
 * onStartTrackingTouch records the start and reveals the label, onProgressChanged refreshes the
 * text, and onStopTrackingTouch hides it and reports only on change. No offset is applied, and
 * nothing is cached between events except the start position.
 */
package app.dorvivik.exclusions.ui;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.dorvivik.model.Section;
import kotlin.jvm.internal.Intrinsics;
import xyz.fenvonia.flux.R;

public final class ThresholdSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar p1, int p2, boolean p3) {
        SectionAdapter.SectionViewHolder sectionViewHolder =
                binding;
        TextView textView = sectionViewHolder.binding.sectionBrightnessThresholdTo;
        Intrinsics.checkNotNullExpressionValue(textView,
                                               "binding.sectionBrightnessThresholdTo");
        String string = bar.getContext().getString(
                R.string.section_brightness_threshold_to);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026_brightness_threshold_to)");
        Object[] os = new Object[1];
        // The label shows the slider position exactly as given, so 0 shows 0 and 100 shows 100.
        os[0] = Integer.valueOf(p2);
        Object[] result = os;
        String format = String.format(string, result);
        textView.setText(format);
    }

    @Override
    public void onStartTrackingTouch(SeekBar p1) {
        Intrinsics.checkNotNull(p1);
        // The start position is compared later with getProgress, and both are raw values, so the
        // change test needs no adjustment.
        this.startProgress = p1.getProgress();
        TextView textView = binding.binding.sectionBrightnessThresholdTo;
        Intrinsics.checkNotNullExpressionValue(textView,
                                               "binding.sectionBrightnessThresholdTo");
        String string = bar.getContext().getString(
                R.string.section_brightness_threshold_to);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026_brightness_threshold_to)");
        Object[] os = new Object[1];
        os[0] = Integer.valueOf(p1.getProgress());
        Object[] result = os;
        String format = String.format(string, result);
        textView.setText(format);
        TextView textView1 = binding.binding.sectionBrightnessThresholdTo;
        Intrinsics.checkNotNullExpressionValue(textView1,
                                               "binding.sectionBrightnessThresholdTo");
        textView1.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar p1) {
        SectionAdapter.SectionViewHolder sectionViewHolder =
                binding;
        TextView textView = sectionViewHolder.binding.sectionBrightnessThresholdTo;
        Intrinsics.checkNotNullExpressionValue(textView,
                                               "binding.sectionBrightnessThresholdTo");
        textView.setVisibility(View.INVISIBLE);
        Intrinsics.checkNotNull(p1);
        int progress = p1.getProgress();
        Integer startProgress =
                this.startProgress;
        // A null start position forces a report, while a drag that returns to its starting point
        // sends nothing.
        if ((startProgress == null) ||
            (progress != ((int) startProgress))) {
            ThresholdDoubleListenerHolder thresholdDoubleListenerHolder =
                    listener;
            int secIndex =
                    index;
            // The raw position goes to roundedLerp with the first bounds pair given as 100 then 0
            // and the second as 0.0 then 1.0. This order is reversed from the brightness slider's
            // 1 then 100.
            double rounded = app.flux.util.FluxUtilsKt
                    .roundedLerp(100, 0, 0.0, 1.0, p1.getProgress());
            thresholdDoubleListenerHolder.listener.invoke(secIndex,
                                                          rounded);
        }
    }

    public ThresholdSeekBarListener(SeekBar $receiver,
            SectionAdapter.SectionViewHolder $binding,
            Section $item, ThresholdDoubleListenerHolder $listener, int $index) {
        bar = $receiver;
        binding = $binding;
        listener = $listener;
        index = $index;
    }

    public final SeekBar bar;
    public final SectionAdapter.SectionViewHolder binding;
    public final ThresholdDoubleListenerHolder listener;
    /**
     * The raw position captured when a touch begins; it is null until then.
     */
    public Integer startProgress;
    public final int index;
}
