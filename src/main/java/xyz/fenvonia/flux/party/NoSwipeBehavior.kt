/*
 * A snackbar behavior whose only change is to refuse swipe-to-dismiss for every view it governs.
 */
package xyz.fenvonia.flux.party

import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar

class NoSwipeBehavior : BaseTransientBottomBar.Behavior() {

    override fun canSwipeDismissView(child: View): Boolean {
        return false // Never allow swipe-to-dismiss
    }
}
