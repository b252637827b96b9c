/*
 * Maps a Boolean LiveData onto the visibility of one of three view groups in the connectivity
 * layout, chosen by the kind given at construction.
 */
package xyz.fenvonia.flux.connectivity

import android.view.View
import androidx.lifecycle.Observer
import app.flux.core.databinding.FragmentConnectivityBinding

class ConnectivityVisibilityObserver constructor(private val kind: Int,private val binding: FragmentConnectivityBinding) : Observer<Boolean> {
    override fun onChanged(show: Boolean) {
        when(kind){
            // Button and spinner swap places. INVISIBLE keeps their space, so nearby views do not
            // move.
            0 -> {
                if (show) {
                    binding.connectivitySpotifyWebBtn.visibility = View.INVISIBLE
                    binding.connectivitySpotifyWebSpinner.visibility = View.VISIBLE
                } else {
                    binding.connectivitySpotifyWebBtn.visibility = View.VISIBLE
                    binding.connectivitySpotifyWebSpinner.visibility = View.INVISIBLE
                }
            }
            // GONE frees the message's space when it is hidden.
            1 -> {
                binding.entertainmentAreasEmpty.visibility = if (show) View.VISIBLE else View.GONE
            }

            2 -> {
                // Also uses GONE, so the hidden button takes no room.
                binding.pushLinkBtn.visibility = if (show) View.VISIBLE else View.GONE
            }

            else -> throw NullPointerException()
        }
    }
}
