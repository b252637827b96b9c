/*
 * Handles confirmation of a color picker dialog for one palette slot. The picked color replaces
 * the entry at a fixed position in the lab view model's palette list. That list is written back to
 * its holder, and only that row of the palette RecyclerView is refreshed.
 */
package app.lab.viewmodel;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import xyz.fenvonia.flux.lab.LabFragment;

public final class ColorPickerCallback implements com.flask.colorpicker.builder.ColorPickerClickListener {

    public final PaletteFragmentHolder holder;

    public final int position;

    public ColorPickerCallback(PaletteFragmentHolder paletteFragmentHolder, int position) {
        this.holder = paletteFragmentHolder;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i, Integer[] numArr) {
        LabFragment labFragment = this.holder.fragment;
        LabViewModel viewModel = labFragment.getViewModel();
        int position = this.position;
        // The palette list must already be set, or checkNotNull throws.
        Object value = viewModel._paletteColorsHolder.getValue();
        Intrinsics.checkNotNull(value);
        Intrinsics.checkNotNullExpressionValue(value, "_paletteColorsHolder.value!!");
        List<Integer> list = (List<Integer>) value;
        // The picked color int is stored in place, so position must be below the list size or set
        // throws.
        list.set(position, Integer.valueOf(i));
        // Writing the same list object back through setValue signals the change, because set alone
        // only mutated the shared list.
        viewModel._paletteColorsHolder.setValue(list);
        RecyclerView recyclerView = this.holder.binding.createPaletteColors;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.createPaletteColors");
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        Intrinsics.checkNotNull(adapter);
        // Only the edited row is rebound; the adapter must be attached or checkNotNull throws.
        adapter.notifyItemChanged(this.position);
    }
}
