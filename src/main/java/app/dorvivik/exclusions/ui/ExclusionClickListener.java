/*
 * Handles a tap on one exclusion wave cell. It reports the cell's row and column, as boxed
 * Integers, to the shared callback, then toggles the wave view's outlined flag and redraws it.
 */
package app.dorvivik.exclusions.ui;

import android.view.View;

import xyz.fenvonia.flux.dorvivik.customviews.ExclusionWave;

public final class ExclusionClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // The callback runs before the visual toggle, so an exception thrown by it leaves the
        // outline unchanged.
        listeners.listener.invoke(Integer.valueOf(row), Integer.valueOf(column));
        ExclusionWave v = holder.binding.exclusionWave;
        v.outlined = !holder.binding.exclusionWave.outlined;
        // Calling invalidate is what makes the flipped outlined flag show up on screen.
        holder.binding.exclusionWave.invalidate();
    }

    public ExclusionClickListener(ExclusionWaveAdapter.WaveViewHolder $receiver, IntIntListenerHolder
            $listeners, int $row, int $column) {
        holder = $receiver;
        listeners = $listeners;
        row = $row;
        column = $column;
    }

    public final ExclusionWaveAdapter.WaveViewHolder holder;
    public final IntIntListenerHolder listeners;
    public final int row;
    public final int column;
}
