/*
 * Toggles one pitch in a section's working selection and keeps the view in step. The flag at the
 * given index in previousPitches is flipped, and pitchesChanged is set to whether the selection
 * now differs from currentPitches. Only that pitch's row in the list is redrawn.
 */
package app.dorvivik.exclusions.ui;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PitchToggleAction extends Lambda<Unit> implements Function1<Integer, Unit> {

    public final SectionAdapter.SectionViewHolder binding;

    public PitchToggleAction(SectionAdapter.SectionViewHolder binding) {
        // Arity 1, since the action takes a single pitch index.
        super(1);
        this.binding = binding;
    }

    @Override
    public Unit invoke(Integer integer) {
        binding.previousPitches.set(integer, !binding.previousPitches.get(integer));
        // Toggling the same pitch twice restores the list, so the flag goes back to false when it
        // then matches currentPitches again.
        binding.binding.setPitchesChanged(
                !Intrinsics.areEqual(
                        binding.currentPitches,
                        binding.previousPitches
                )
        );
        // The pitch list must already have its adapter, or requireNonNull throws before the row is
        // redrawn.
        Objects.requireNonNull(binding.binding.sectionAllLightsPitchesList.getAdapter())
                .notifyItemChanged(integer);
        return Unit.INSTANCE;
    }
}
