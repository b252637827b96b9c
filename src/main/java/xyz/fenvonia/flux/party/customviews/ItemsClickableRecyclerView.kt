package xyz.fenvonia.flux.party.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A fling stops as soon as it starts settling, so the list moves only while it is dragged.
 */
class ItemsClickableRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    override fun onScrollStateChanged(state: Int) {
        // Stop a fling as soon as it starts settling
        if (state == SCROLL_STATE_SETTLING) {
            stopScroll()
        }
    }
}
