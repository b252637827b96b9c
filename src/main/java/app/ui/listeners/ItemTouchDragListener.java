/*
 * Touch listener that starts an ItemTouchHelper drag for its row's view holder as soon as a finger
 * goes down on the view.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

public final class ItemTouchDragListener implements View.OnTouchListener {
    public final LightItemAdapter adapter;
    public final LightItemAdapter.LightViewHolder viewHolder;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A press starts dragging the row at once, with the same checks the touch helper makes for a drag request
        if (event != null && event.getActionMasked() == 0) {
            ItemTouchHelper itemTouchHelper = this.adapter.touchHelper;
            // The adapter's helper may be unset, and then the press starts no drag.
            if (itemTouchHelper != null) {
                RecyclerView.ViewHolder holder = this.viewHolder;
                itemTouchHelper.startDrag(holder);
            }
        }

        // Returning false leaves every event unconsumed, including the press that started a drag,
        // so the view's own touch handling such as clicks still runs.
        return false;
    }

    public ItemTouchDragListener(LightItemAdapter adapter, LightItemAdapter.LightViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }
}
