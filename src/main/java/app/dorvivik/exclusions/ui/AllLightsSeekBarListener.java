/*
 * Drives one section's all-lights threshold slider. While a drag is in progress, a label shows the
 * slider position raised by 100. When the drag ends at a different position, the raised value is
 * sent to the threshold callback along with the section index. onStartTrackingTouch records the
 * starting position and shows the label, onProgressChanged rewrites the label on every move, and
 * onStopTrackingTouch hides the label and decides whether to report. The progress field carries
 * the raised value between these calls.
 */
package app.dorvivik.exclusions.ui;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.dorvivik.model.Section;
import kotlin.jvm.internal.Intrinsics;
import xyz.fenvonia.flux.R;

public final class AllLightsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar p1, int p2, boolean p3) {
        SectionAdapter.SectionViewHolder sectionViewHolder =
                binding;
        // The fixed offset of 100 means slider position 0 displays and reports 100, and position
        // 50 gives 150.
        this.progress = p2 + 100;
        TextView textView = sectionViewHolder.binding.sectionAllLightsThresholdTo;
        Intrinsics.checkNotNullExpressionValue(textView,
                                               "binding.sectionAllLightsThresholdTo");
        String string = bar.getContext().getString(
                R.string.section_all_lights_threshold_to);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026_all_lights_threshold_to)");
        Object[] os = new Object[1];
        os[0] = Integer.valueOf(this.progress);
        Object[] result = os;
        // The format string receives a single Integer argument: the already-offset value.
        String format = String.format(string, result);
        textView.setText(format);
    }

    @Override
    public void onStartTrackingTouch(SeekBar p1) {
        Intrinsics.checkNotNull(p1);
        // This applies the same +100 offset as onProgressChanged, so the label is correct before
        // the first move event arrives.
        this.progress = p1.getProgress() + 100;
        // The raw position is stored here, without the offset, because onStopTrackingTouch
        // compares it against the raw getProgress value.
        this.startProgress = p1.getProgress();
        TextView textView = binding.binding.sectionAllLightsThresholdTo;
        Intrinsics.checkNotNullExpressionValue(textView,
                                               "binding.sectionAllLightsThresholdTo");
        String string = bar.getContext().getString(
                R.string.section_all_lights_threshold_to);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026_all_lights_threshold_to)");
        Object[] os = new Object[1];
        os[0] = Integer.valueOf(this.progress);
        Object[] result = os;
        String format = String.format(string, result);
        textView.setText(format);
        TextView textView1 = binding.binding.sectionAllLightsThresholdTo;
        Intrinsics.checkNotNullExpressionValue(textView1,
                                               "binding.sectionAllLightsThresholdTo");
        textView1.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar p1) {
        SectionAdapter.SectionViewHolder sectionViewHolder =
                binding;
        TextView textView = sectionViewHolder.binding.sectionAllLightsThresholdTo;
        Intrinsics.checkNotNullExpressionValue(textView,
                                               "binding.sectionAllLightsThresholdTo");
        textView.setVisibility(View.INVISIBLE);
        Intrinsics.checkNotNull(p1);
        int progress = p1.getProgress();
        Integer startProgress =
                this.startProgress;
        // A null startProgress means no drag start was recorded, so the value is reported anyway.
        // Dragging back to the starting position reports nothing.
        if ((startProgress == null) ||
            (progress != ((int) startProgress))) {
            ThresholdListenerHolder thresholdListenerHolder =
                    listener;
            int secIndex =
                    index;
            // This uses the offset value from the last progress event. For example, a raw position
            // of 20 reports 120.
            int lightLevel = this.progress;
            thresholdListenerHolder.listener.invoke(secIndex, lightLevel);
        }
    }

    public AllLightsSeekBarListener(SeekBar $receiver,
            SectionAdapter.SectionViewHolder $binding,
            Section $item, ThresholdListenerHolder $listener, int $index) {
        bar = $receiver;
        binding = $binding;
        listener = $listener;
        index = $index;
        // This is seeded from the slider's current position without the 100 offset.
        // onStartTrackingTouch overwrites it with the offset value.
        progress = bar.getProgress();
    }

    public final SeekBar bar;
    public final SectionAdapter.SectionViewHolder binding;
    public final ThresholdListenerHolder listener;
    /**
     * The raw slider position at the start of a touch; it stays null until the first drag begins.
     */
    public Integer startProgress;
    public final int index;
    public int progress;
}
