/*
 * One-argument Kotlin function used as a pitch-class click handler. It flips one flag in the view
 * holder's current pitch list and rebinds that row. It then sets the binding's button flag by
 * comparing the current list with the original.
 */
package app.model.color;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PitchToggleAction extends Lambda<Unit> implements Function1<Integer, Unit> {

    public final LightXPitchClassesAdapter.LightXPitchClassesViewHolder holder;

    public PitchToggleAction(LightXPitchClassesAdapter.LightXPitchClassesViewHolder pitchClassesHolder) {
        // super(1) records an arity of one for Kotlin's Lambda base.
        super(1);
        this.holder = pitchClassesHolder;
    }

    @Override
    public Unit invoke(Integer num) {
        // The index selects both the list entry and the adapter row, so it must be in range for
        // both.
        int intValue = num.intValue();
        LightXPitchClassesAdapter.LightXPitchClassesViewHolder pitchClassesHolder = this.holder;
        List<Boolean> list = pitchClassesHolder.getCurrentPitches();
        // Flips the flag in place, e.g. false at index 3 becomes true; the list must be mutable.
        list.set(intValue, Boolean.valueOf(!list.get(intValue).booleanValue()));
        RecyclerView recyclerView = this.holder.getBinding().getPitchClassesList();
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.pitchClassesList");
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        Intrinsics.checkNotNull(adapter);
        // Rebinds only the toggled row instead of the whole list.
        adapter.notifyItemChanged(intValue);
        // Marks the binding as changed while the selection differs from the original one
        pitchClassesHolder.getBinding().setButtonEnabled(!Intrinsics.areEqual(pitchClassesHolder.getOriginalPitches(), pitchClassesHolder.getCurrentPitches()));
        return Unit.INSTANCE;
    }
}
