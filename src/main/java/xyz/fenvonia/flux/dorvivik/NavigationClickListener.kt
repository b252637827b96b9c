package xyz.fenvonia.flux.dorvivik

import android.view.View
import androidx.navigation.findNavController
import xyz.fenvonia.flux.R

/**
 * Click listener that navigates away from the Dorvivik screen.
 *
 * @property argo the destination to open: `0` memory palettes, `1` help, `2` party mode
 */
class NavigationClickListener(val argo: Int): View.OnClickListener {
    /**
     * The nav controller is looked up from the clicked view, so the view must sit inside a
     * navigation host or the lookup throws.
     */
    override fun onClick(view: View) {
        // Any argo other than 0, 1 or 2 throws on click.
        when(argo) {
            0 -> view.findNavController().navigate(R.id.action_dorvivikFragment_to_dorvivikMemoryFragment)
            1 -> view.findNavController().navigate(R.id.action_dorvivikFragment_to_dorvivikHelpFragment)
            2 -> view.findNavController().navigate(R.id.action_dorvivikFragment_to_partyFragment)
            else -> throw NullPointerException()
        }
    }

    companion object {
        /**
         * These hold only argo, so one shared instance can serve any button.
         */
        val memoryNavListener = NavigationClickListener(0)
        val helpNavListener = NavigationClickListener(1)
        val partyNavListener = NavigationClickListener(2)
    }
}
