/*
 * Drives one section's strobe intensity slider. The raw slider position is shown as a word in a
 * label while dragging, and on release the matching ScanLevel is reported. onStartTrackingTouch
 * records the starting position and shows the label, onProgressChanged updates the word, and
 * onStopTrackingTouch hides the label. If the position changed, onStopTrackingTouch looks up the
 * ScanLevel whose index equals the position and passes it, with the section index, to the
 * intensity callback. Unlike the other sliders, no offset is applied anywhere.
 */
package app.dorvivik.exclusions.ui;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.hue.effect.ScanLevel;
import app.dorvivik.model.Section;
import kotlin.jvm.internal.Intrinsics;
import java.util.NoSuchElementException;
import xyz.fenvonia.flux.R;

public final class StrobeIntensitySeekBarListener
        implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar p1, int p2, boolean p3) {
        SectionAdapter.SectionViewHolder sectionViewHolder =
                binding;
        TextView textView = sectionViewHolder.binding.sectionStrobeIntensityTo;
        Intrinsics.checkNotNullExpressionValue(textView,
                                               "binding.sectionStrobeIntensityTo");
        String str = bar.getContext().getString(
                R.string.section_strobe_intensity_to);
        Intrinsics.checkNotNullExpressionValue(str, "context.getString(R.stri\u2026tion_strobe_intensity_to)");
        String string;
        // Position 0 maps to the low word, 1 to medium, and every other position, including values
        // above 2, falls through to high.
        switch (p2) {
            case 0:
                string = bar.getContext().getString(R.string.strobe_intensity_low);
                break;
            case 1:
                string = bar.getContext().getString(R.string.strobe_intensity_medium);
                break;
            default:
                string = bar.getContext().getString(R.string.strobe_intensity_high);
        }
        Object[] os = new Object[1];
        os[0] = string;
        Object[] result = os;
        String format =
                String.format(str, result);
        textView.setText(format);
    }

    @Override
    public void onStartTrackingTouch(SeekBar p1) {
        Intrinsics.checkNotNull(p1);
        // The raw position recorded here is the only state kept between touches, because this
        // slider needs no offset.
        this.startProgress = p1.getProgress();
        TextView textView = binding.binding.sectionStrobeIntensityTo;
        Intrinsics.checkNotNullExpressionValue(textView,
                                               "binding.sectionStrobeIntensityTo");
        String str = bar.getContext().getString(
                R.string.section_strobe_intensity_to);
        Intrinsics.checkNotNullExpressionValue(str, "context.getString(R.stri\u2026tion_strobe_intensity_to)");
        String string;
        // This is the same position-to-word mapping as onProgressChanged, so the label is already
        // correct when the touch begins.
        switch (p1.getProgress()) {
            case 0:
                string = bar.getContext().getString(R.string.strobe_intensity_low);
                break;
            case 1:
                string = bar.getContext().getString(R.string.strobe_intensity_medium);
                break;
            default:
                string = bar.getContext().getString(R.string.strobe_intensity_high);
        }
        Object[] os = new Object[1];
        os[0] = string;
        Object[] result = os;
        String format =
                String.format(str, result);
        textView.setText(format);
        TextView textView1 = binding.binding.sectionStrobeIntensityTo;
        Intrinsics.checkNotNullExpressionValue(textView1,
                                               "binding.sectionStrobeIntensityTo");
        textView1.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar p1) {
        SectionAdapter.SectionViewHolder sectionViewHolder =
                binding;
        TextView textView = sectionViewHolder.binding.sectionStrobeIntensityTo;
        Intrinsics.checkNotNullExpressionValue(textView,
                                               "binding.sectionStrobeIntensityTo");
        textView.setVisibility(View.INVISIBLE);
        Intrinsics.checkNotNull(p1);
        int progress = p1.getProgress();
        Integer startProgress =
                this.startProgress;
        // With a null startProgress the level is reported anyway; releasing at the starting
        // position skips the lookup and the callback entirely.
        if ((startProgress == null) ||
            (progress != ((int) startProgress))) {
            IntensityListenerHolder intensityListenerHolder =
                    listener;
            // The section index is read into secIndex before the loop because the local loop
            // counter below shadows the index field.
            int secIndex =
                    index;
            int i = p1.getProgress();
            // This is a linear search over every ScanLevel, stopping at the first one whose index
            // equals the slider position. For example, position 1 picks the first level with index
            // 1, calls the callback once, and returns.
            ScanLevel[] values = ScanLevel.values();
            int length = values.length;

            int index = 0;
            ScanLevel obj;
            while (index < length) {
                obj = values[index];
                int progress2 = obj.index;
                if (progress2 == i) {
                    ScanLevel scanLevel = obj;
                    intensityListenerHolder.listener.invoke(secIndex,
                                                            scanLevel);
                    return;
                } else {
                    index++;
                }
            }
            // This is reached only when no ScanLevel has an index equal to the position, so the
            // throw happens after the label has already been hidden.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }

    public StrobeIntensitySeekBarListener(SeekBar $receiver,
            SectionAdapter.SectionViewHolder $binding,
            Section $item, IntensityListenerHolder $listener, int $index) {
        bar = $receiver;
        binding = $binding;
        listener = $listener;
        index = $index;
    }

    public final SeekBar bar;
    public final SectionAdapter.SectionViewHolder binding;
    public final IntensityListenerHolder listener;
    /**
     * The raw slider position when the drag started; it stays null until the first touch.
     */
    public Integer startProgress;
    public final int index;
}
