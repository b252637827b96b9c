package app.spotify.viewmodel

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.analysis.model.SpotifyAuth
import app.log.Logger
import com.spotify.android.appremote.api.ConnectionParams
import com.spotify.android.appremote.api.Connector
import com.spotify.android.appremote.api.SpotifyAppRemote
import com.spotify.protocol.types.ImageUri
import xyz.fenvonia.flux.R

/**
 * The app's link to Spotify, shared by the screens and the service. Two states: the Web API login
 * (connectionState, which the analysis downloads need) and the App Remote connection to the
 * Spotify app (connectionStatus, with the remote itself in appRemote). Values are set on the main
 * thread.
 */
object SpotifyConnectionState {

    enum class ConnectionStatus {
        CONNECTING,
        CONNECTED,
        DISCONNECTED
    }

    enum class ColorSource {
        CONNECTED,
        DISCONNECTED,
        MISSING_SPOTIFY,
        PENDING
    }

    /** Not logged in until the stored auth says otherwise. */
    val DEFAULT = ConnectionStatus.DISCONNECTED

    val connectionState = MutableLiveData(DEFAULT)

    val connectionStatus = MutableLiveData<ColorSource>()

    val appRemote = MutableLiveData<SpotifyAppRemote?>()

    fun update(status: ConnectionStatus) {
        connectionState.value = status
    }

    /** Follows the stored Web API auth (SpotifyRepository.authState): logged in while there is one. */
    val authObserver = Observer<SpotifyAuth?> {
        update(if (it != null) ConnectionStatus.CONNECTED else ConnectionStatus.DISCONNECTED)
    }

    /** Connects App Remote to the Spotify app; the answer comes later, on the main thread. */
    fun connect(context: Context) {
        if (!SpotifyAppRemote.isSpotifyInstalled(context)) {
            connectionStatus.value = ColorSource.MISSING_SPOTIFY
            return
        }
        connectionStatus.value = ColorSource.PENDING
        val params = ConnectionParams.Builder(context.getString(R.string.spotify_client_id))
            .setRedirectUri(context.getString(R.string.spotify_redirect_uri))
            .showAuthView(true)
            .build()
        SpotifyAppRemote.connect(context, params, object : Connector.ConnectionListener {
            override fun onConnected(spotifyAppRemote: SpotifyAppRemote) {
                appRemote.value = spotifyAppRemote
                connectionStatus.value = ColorSource.CONNECTED
            }

            override fun onFailure(error: Throwable) {
                Logger.log("Error while connecting to the Spotify app: ${error.message}")
                appRemote.value = null
                connectionStatus.value = ColorSource.DISCONNECTED
            }
        })
    }

    /** The cover of a track from the Spotify app; nothing happens while App Remote is not connected. */
    fun loadCoverBitmap(uri: String, onLoaded: (Bitmap) -> Unit) {
        appRemote.value?.imagesApi?.getImage(ImageUri(uri))?.setResultCallback { onLoaded(it) }
    }
}
