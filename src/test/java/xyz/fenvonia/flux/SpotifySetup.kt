package xyz.fenvonia.flux

import app.spotify.viewmodel.SpotifyConnectionState
import com.spotify.android.appremote.api.SpotifyAppRemote

// The Spotify app connection closed, so that none is left over for another test.
fun closeSpotifyApp() {
    SpotifyConnectionState.appRemote.value?.let { SpotifyAppRemote.disconnect(it) }
    SpotifyConnectionState.appRemote.value = null
}
