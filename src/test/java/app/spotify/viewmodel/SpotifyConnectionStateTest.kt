/*
 * Drives the App Remote connection held in SpotifyConnectionState. connect leaves the status
 * PENDING until the main looper runs; afterwards it is CONNECTED and the remote reports
 * isConnected. A cover is then loaded through the remote, with its callback also delivered on the
 * main looper. The test clears the shared connection at the end.
 */
package app.spotify.viewmodel

import android.graphics.Bitmap
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.spotify.viewmodel.SpotifyConnectionState.ColorSource
import com.spotify.android.appremote.api.SpotifyAppRemote
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// App Remote: connecting to the Spotify app (stand-in), then a track cover through the remote.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SpotifyConnectionStateTest {

    @Test
    fun appRemoteConnectsAndLoadsCovers() {
        SpotifyConnectionState.connect(ApplicationProvider.getApplicationContext())
        assertEquals(ColorSource.PENDING, SpotifyConnectionState.connectionStatus.value)
        // The connection result is delivered on the main looper, so the status only becomes
        // CONNECTED after idling.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ColorSource.CONNECTED, SpotifyConnectionState.connectionStatus.value)
        assertTrue(SpotifyConnectionState.appRemote.value!!.isConnected)

        var cover: Bitmap? = null
        // The callback only stores the bitmap; it runs on the next idle, which is why cover is
        // read after it.
        SpotifyConnectionState.loadCoverBitmap("spotify:image:ab67616d0000b273") { cover = it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(300, cover!!.width)

        // The connection is the app's only one: later tests start without it.
        SpotifyAppRemote.disconnect(SpotifyConnectionState.appRemote.value)
        // Disconnecting does not clear the LiveData, so it is set to null for the next test.
        SpotifyConnectionState.appRemote.value = null
    }
}
