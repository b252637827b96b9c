/*
 * Reports the current pitch selection of one section when clicked. The index of every pitch marked
 * true in the view holder's previousPitches is collected, in ascending order, and passed with the
 * section's index to the owner's listener.
 */
package app.dorvivik.exclusions.ui;

import android.view.View;

import java.util.ArrayList;

public final class PitchSelectionClickListener implements View.OnClickListener {
    public final SectionAdapter.SectionViewHolder binding;
    public final IntIntListListenerHolder owner;
    public final int sectionIndex;

    public PitchSelectionClickListener(SectionAdapter.SectionViewHolder binding, IntIntListListenerHolder owner, int sectionIndex) {
        this.binding = binding;
        this.owner = owner;
        this.sectionIndex = sectionIndex;
    }

    @Override
    public final void onClick(View view) {
        // Collect the indexes of the selected pitches
        ArrayList<Integer> pitches = new ArrayList<>();
        // Positions in previousPitches are the pitch indexes, so [false, true, true] becomes [1,
        // 2]; an all-false selection sends an empty list.
        int index = 0;
        for (Boolean selected : binding.previousPitches) {
            if (selected) {
                pitches.add(index);
            }
            index++;
        }
        owner.listener.invoke(
                sectionIndex,
                pitches
        );
    }
}
