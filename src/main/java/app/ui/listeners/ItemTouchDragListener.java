package app.ui.listeners;

import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import j.u.b.q;

/**
 * Starts dragging a row on the first press. The touch itself is never consumed.
 */
public final class ItemTouchDragListener implements View.OnTouchListener {
    public final LightItemAdapter adapter;
    public final LightItemAdapter.LightViewHolder viewHolder;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A press starts dragging the row at once, with the same checks the touch helper makes for a drag request
        if (event != null && event.getActionMasked() == 0) {
            q itemTouchHelper = this.adapter.itemTouchHelper;
            if (itemTouchHelper != null) {
                RecyclerView.b0 holder = this.viewHolder;
                String message;
                // A zero result under this mask means the row may not be dragged, so only an error
                // is logged.
                if ((itemTouchHelper.m.d(itemTouchHelper.r, holder) & 0xff0000) == 0) {
                    message = "Start drag has been called but dragging is not enabled";
                } else {
                    // The holder's view must be a direct child of r. Otherwise no drag starts and
                    // an error is logged.
                    if (holder.a_4.getParent() == itemTouchHelper.r) {
                        // Any earlier tracker is recycled before the new one replaces it, so at
                        // most one is held.
                        VelocityTracker tracker = itemTouchHelper.t;
                        if (tracker != null) {
                            tracker.recycle();
                        }
                        itemTouchHelper.t = VelocityTracker.obtain();
                        itemTouchHelper.i = 0.0F;
                        itemTouchHelper.h = 0.0F;
                        itemTouchHelper.r(holder, 2);
                        return false;
                    }
                    message = "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.";
                }
                Log.e("ItemTouchHelper", message);
            }
        }

        // Returning false leaves the event unconsumed, so other handlers on the view still receive
        // it.
        return false;
    }

    public ItemTouchDragListener(LightItemAdapter adapter, LightItemAdapter.LightViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }
}
