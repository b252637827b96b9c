/*
 * Links an Activity-bound screen to the Spotify Web API connection. Connection state is not held
 * here: it is read from SpotifyConnectionState, and isPending is derived from it.
 * toggleConnectionToWebAPI starts a login when the status is not CONNECTED, and otherwise runs
 * resetAuth on an IO scope. That scope is cancelled in onCleared. The factory supplies the
 * Activity the constructor needs.
 */
package spotify.viewmodel

import android.app.Activity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.flux.util.getSpotifyDatabase
import app.spotify.viewmodel.SpotifyConnectionState
import app.spotify.repository.SpotifyRepository
import com.spotify.sdk.android.authentication.AuthenticationClient
import com.spotify.sdk.android.authentication.AuthenticationRequest
import com.spotify.sdk.android.authentication.AuthenticationResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import xyz.fenvonia.flux.R

class SpotifyViewModel(var activity: Activity) : AndroidViewModel(activity.application) {

    /**
     * Parent of scope, so cancelling scope in onCleared also stops any resetAuth still running.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    private val database = getSpotifyDatabase(activity.application)
    private val analysisRepository = SpotifyRepository(database)

    /**
     * Builds SpotifyViewModel with the held Activity; any class that SpotifyViewModel cannot be
     * assigned to throws IllegalArgumentException.
     */
    class SpotifyViewModelFactory(private val activity: Activity) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SpotifyViewModel::class.java)) {
                return SpotifyViewModel(activity) as T
            }
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }

    /**
     * Both status and connectionStatus come from SpotifyConnectionState rather than from this
     * instance, so they keep the values set there by logIn or any other caller.
     */
    val status: LiveData<SpotifyConnectionState.ColorSource> =
        SpotifyConnectionState.connectionStatus

    private val connectionStatus: LiveData<SpotifyConnectionState.ConnectionStatus> =
        SpotifyConnectionState.connectionState

    /**
     * Only CONNECTING (the login under way) maps to true; every other status maps to false.
     */
    val isPending: LiveData<Boolean> = Transformations.map(connectionStatus) {
        it == SpotifyConnectionState.ConnectionStatus.CONNECTING
    }

    override fun onCleared() {
        this.scope.cancel()
    }

    fun toggleConnectionToWebAPI() {
        // Every status other than CONNECTED starts a login, including CONNECTING and a null value
        // before the first update; only CONNECTED leads to resetAuth.
        if (SpotifyConnectionState.connectionState.value != SpotifyConnectionState.ConnectionStatus.CONNECTED) return logIn()
        scope.launch {
            analysisRepository.resetAuth()
        }
    }

    /**
     * Opens the Spotify login for an authorisation code; MainActivity.onActivityResult takes the
     * answer (request code 1337) and exchanges the code for the tokens.
     */
    private fun logIn() {
        // Set before the login activity opens, so isPending reports true while the user is in the
        // login flow.
        SpotifyConnectionState.update(SpotifyConnectionState.ConnectionStatus.CONNECTING)
        val request = AuthenticationRequest.Builder(
            activity.getString(R.string.spotify_client_id),
            AuthenticationResponse.Type.CODE,
            activity.getString(R.string.spotify_redirect_uri)
        ).build()
        AuthenticationClient.openLoginActivity(activity, 1337, request)
    }
}
