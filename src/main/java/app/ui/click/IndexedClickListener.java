/*
 * Binds a fixed item index to a callback, so a view's click reports which position was clicked
 * along with the clicked view. One instance is made per index.
 */
package app.ui.click;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    public interface ItemClickCallback {
        void onItemClick(int index, View view);
    }
    /**
     * Adds no methods, so any Listener is also usable wherever an ItemClickCallback is expected.
     */
    public interface Listener extends ItemClickCallback {}

    public final ItemClickCallback itemClickCallback;
    /**
     * The index is fixed when the listener is built, so a listener keeps reporting its original
     * position even if the item later moves.
     */
    public final int itemIndex;

    public IndexedClickListener(ItemClickCallback itemClickCallback, int itemIndex) {
        this.itemClickCallback = itemClickCallback;
        this.itemIndex = itemIndex;
    }

    @Override public void onClick(View v) {
        itemClickCallback.onItemClick(itemIndex, v);
    }
}
