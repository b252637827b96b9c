/*
 * Resizes the Hue header's MotionLayout after each completed transition to the sum of four views'
 * heights plus their top margins, the same size the fragment sets for its first area. The other
 * three callbacks do nothing.
 */
package xyz.fenvonia.flux.connectivity

import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import app.flux.core.databinding.FragmentConnectivityBinding

class HueMotionLayoutListener(private val binding: FragmentConnectivityBinding) :
    MotionLayout.TransitionListener {
    override fun onTransitionTrigger(
        layout: MotionLayout?,
        triggerId: Int,
        positive: Boolean,
        progress: Float
    ) {
    }

    override fun onTransitionChange(
        layout: MotionLayout?,
        startId: Int,
        endId: Int,
        progress: Float
    ) {
    }

    override fun onTransitionCompleted(layout: MotionLayout?, currentId: Int) {
        // Height of the header views plus their top margins
        val computedHeight =  (binding.connectivityHueTitle.height + binding.bridgeIp.height + binding.eareaSelectedName.height
                + binding.eareaChange.height + ((binding.connectivityHueTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                + ((binding.bridgeIp.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                + ((binding.eareaSelectedName.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                + ((binding.eareaChange.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) )
        // The height goes to the layout passed to the callback, which throws if that is null.
        // Completion fires at whichever end is reached, so the same height is set after a
        // transition back to the start too.
        layout!!.layoutParams.height = computedHeight
    }

    override fun onTransitionStarted(layout: MotionLayout?, startId: Int, endId: Int) {
    }
}
