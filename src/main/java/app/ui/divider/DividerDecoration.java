/*
 * RecyclerView decoration that paints one shared drawable as a narrow mark on the right side of
 * item views. Because it runs in onDraw, the mark is drawn beneath the items themselves.
 */
package app.ui.divider;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class DividerDecoration extends RecyclerView.ItemDecoration {

    public final Drawable divider;

    public DividerDecoration(Drawable divider) {
        super();
        Intrinsics.checkNotNullParameter(divider, "divider");
        this.divider = divider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");

        // Draw a short vertical divider on the right edge of every child but the last
        int childCount = parent.getChildCount();
        // childCount - 1 is -1 for an empty list, so the loop is skipped. Only attached child
        // views are counted, so the last visible child, not the last adapter item, gets no
        // divider.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            Intrinsics.checkNotNullExpressionValue(child, "child");

            // Example: a child with right 500, top 0 and height 90 gives bounds 470, 30, 500, 60,
            // a strip 30 pixels wide covering the middle third.
            int left = child.getRight() - 30;
            int top = child.getTop() + child.getHeight() / 3;
            int right = child.getRight();
            int bottom = child.getBottom() - child.getHeight() / 3;

            // The same drawable is reused for every child, so its bounds must be reset before each
            // draw.
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

}
