/*
 * Shows the Spotify app connect button only while the state is DISCONNECTED and its spinner only
 * while it is PENDING; any other state hides both.
 */
package xyz.fenvonia.flux.connectivity

import android.view.View
import androidx.lifecycle.Observer
import app.flux.core.databinding.FragmentConnectivityBinding
import app.spotify.viewmodel.SpotifyConnectionState

class SpotifyAppStateObserver(private val binding: FragmentConnectivityBinding) : Observer<SpotifyConnectionState.ColorSource> {
    override fun onChanged(status: SpotifyConnectionState.ColorSource?) {
        // INVISIBLE rather than GONE keeps both views' space; a null status hides both.
        binding.connectivitySpotifyAppBtn.visibility =
                if(status == SpotifyConnectionState.ColorSource.DISCONNECTED) View.VISIBLE else View.INVISIBLE
        binding.connectivitySpotifyAppSpinner.visibility =
                if(status == SpotifyConnectionState.ColorSource.PENDING) View.VISIBLE else View.INVISIBLE
    }
}
