package xyz.fenvonia.flux

import android.os.Looper
import app.spotify.viewmodel.SpotifyConnectionState
import com.spotify.android.appremote.api.SpotifyAppRemote
import org.robolectric.Shadows.shadowOf

// The Spotify app connection closed, so that none is left over for another test. The player is
// paused first: services that earlier tests left running follow it, so no show of theirs goes on
// sending "sound-info" into the next test.
fun closeSpotifyApp() {
    SpotifyConnectionState.appRemote.value?.let {
        it.playerApi.pause()
        shadowOf(Looper.getMainLooper()).idle()
        SpotifyAppRemote.disconnect(it)
    }
    SpotifyConnectionState.appRemote.value = null
}
