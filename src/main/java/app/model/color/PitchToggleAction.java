package app.model.color;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import f.Unit;
import f.x.b.Function1;
import f.x.c.Intrinsics;
import f.x.c.Lambda;

/**
 * Flips one pitch-class flag by index, then updates that row and the modified state.
 */
public final class PitchToggleAction extends Lambda implements Function1<Integer, Unit> {

    public final PitchListAdapter.PitchClassesHolder holder;

    public PitchToggleAction(PitchListAdapter.PitchClassesHolder pitchClassesHolder) {
        super(1);
        this.holder = pitchClassesHolder;
    }

    @Override
    public Unit invoke(Integer num) {
        int intValue = num.intValue();
        PitchListAdapter.PitchClassesHolder pitchClassesHolder = this.holder;
        List<Boolean> list = pitchClassesHolder.pitchClasses;
        // Toggles in place; the index must lie inside pitchClasses, or get throws
        // IndexOutOfBoundsException.
        list.set(intValue, Boolean.valueOf(!list.get(intValue).booleanValue()));
        RecyclerView recyclerView = this.holder.binding.pitchClassesList;
        Intrinsics.e(recyclerView, "binding.pitchClassesList");
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        Intrinsics.d(adapter);
        adapter.a_4.d(intValue, 1, null);
        // Marks the binding as changed while the selection differs from the original one
        pitchClassesHolder.binding.setModified(!Intrinsics.b(pitchClassesHolder.originalPitchClasses, pitchClassesHolder.pitchClasses));
        return Unit.INSTANCE;
    }
}
