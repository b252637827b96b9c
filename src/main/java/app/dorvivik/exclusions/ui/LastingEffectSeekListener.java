/*
 * Drives the lasting-effect seek bar of one section in a list. While the thumb is held, a label
 * shows the text for the current step, using its own text for steps 0 to 3 and a shared one for 4
 * and above. On release the label is hidden, and the new step is reported with the section's index
 * to the view model's listener, but only when it differs from the step at the start of the touch.
 */
package app.dorvivik.exclusions.ui;

import android.view.View;
import android.widget.SeekBar;

import java.util.Objects;

import app.dorvivik.model.Section;
import xyz.fenvonia.flux.R;

public final class LastingEffectSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final SeekBar seekBar;
    public final SectionAdapter.SectionViewHolder binding;
    public final SelectionListenerHolder viewModel;
    public final int sectionIndex;
    /**
     * The progress at the start of the current touch; null until the first touch begins.
     */
    public Integer lastProgress;

    public LastingEffectSeekListener(SeekBar seekBar, SectionAdapter.SectionViewHolder binding, Section section, SelectionListenerHolder viewModel,
                              int sectionIndex) {
        this.seekBar = seekBar;
        this.binding = binding;
        this.viewModel = viewModel;
        this.sectionIndex = sectionIndex;
    }

    /**
     * fromUser is ignored, so the label text follows programmatic changes too. For example,
     * progress 7 shows the same text as progress 4.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        binding.binding.sectionLastingEffectTo.setText(String.format(
                this.seekBar.getContext().getString(R.string.section_lasting_effect_to),
                progress == 0 ? this.seekBar.getContext().getString(R.string.lasting_effect_text_0) :
                        progress == 1 ? this.seekBar.getContext().getString(R.string.lasting_effect_text_1) :
                                progress == 2 ? this.seekBar.getContext().getString(R.string.lasting_effect_text_2) :
                                        progress == 3 ? this.seekBar.getContext().getString(R.string.lasting_effect_text_3) :
                                                this.seekBar.getContext().getString(R.string.lasting_effect_text_4)
        ));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Records the starting step, then shows the label right away so it is correct before any
        // movement.
        lastProgress = Objects.requireNonNull(seekBar).getProgress();
        binding.binding.sectionLastingEffectTo.setText(String.format(
                this.seekBar.getContext().getString(R.string.section_lasting_effect_to),
                seekBar.getProgress() == 0 ? this.seekBar.getContext().getString(R.string.lasting_effect_text_0) :
                        seekBar.getProgress() == 1 ? this.seekBar.getContext().getString(R.string.lasting_effect_text_1) :
                                seekBar.getProgress() == 2 ? this.seekBar.getContext().getString(R.string.lasting_effect_text_2) :
                                        seekBar.getProgress() == 3 ? this.seekBar.getContext().getString(R.string.lasting_effect_text_3) :
                                                this.seekBar.getContext().getString(R.string.lasting_effect_text_4)
        ));
        binding.binding.sectionLastingEffectTo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        binding.binding.sectionLastingEffectTo.setVisibility(View.INVISIBLE);
        int progress = Objects.requireNonNull(seekBar).getProgress();
        // Dragging from 2 to 4 and back to 2 reports nothing. A release with no recorded start
        // (lastProgress null) always reports.
        if (lastProgress == null || progress != lastProgress) {
            viewModel.listener.invoke(sectionIndex, Objects.requireNonNull(seekBar).getProgress());
        }
    }
}
