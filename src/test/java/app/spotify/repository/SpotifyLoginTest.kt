package app.spotify.repository

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import androidx.room.RoomSQLiteQuery
import app.cache.analysis.SpotifyAuth
import app.cache.analysis.SpotifyAuthCallable
import app.cache.analysis.TrackDaoImpl
import app.flux.util.getSpotifyDatabase
import app.spotify.viewmodel.SpotifyConnectionState
import app.spotify.viewmodel.SpotifyConnectionState.ConnectionStatus
import com.spotify.sdk.android.authentication.AuthenticationClient
import com.spotify.sdk.android.authentication.AuthenticationResponse
import com.spotify.sdk.android.authentication.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import spotify.viewmodel.SpotifyViewModel
import xyz.fenvonia.flux.awaitMain

// The Web API login: the login screen answers with a code, the token function exchanges it, the
// auth row is stored (the app is then logged in), and a token close to its expiry is refreshed.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SpotifyLoginTest {

    @Test
    fun loginStoresTheTokensAndRefreshesThem() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        SpotifyViewModel(activity).toggleConnectionToWebAPI()
        assertEquals(ConnectionStatus.CONNECTING, SpotifyConnectionState.connectionState.value)

        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).create().get()
        val response = AuthenticationClient.getResponse(shadowOf(login).resultCode, shadowOf(login).resultIntent)
        assertEquals(AuthenticationResponse.Type.CODE, response.type)

        val repository = SpotifyRepository(getSpotifyDatabase(ApplicationProvider.getApplicationContext()))
        repository.authState.observeForever(SpotifyConnectionState.authObserver)
        pumped { repository.setSpotifyAuth(response.code) }
        val stored = pumped { storedAuth(repository) }
        assertEquals(0, stored.id)
        awaitMain { SpotifyConnectionState.connectionState.value == ConnectionStatus.CONNECTED }

        // Four minutes before expiry: within the five minutes that call for a new access token.
        pumped { (repository.database.trackDao() as TrackDaoImpl).updateSpotifyAuth(stored.accessToken, System.currentTimeMillis() + 240_000) }
        assertEquals(Unit, pumped { repository.refreshTokenIfNecessary() })
        val refreshed = pumped { storedAuth(repository) }
        assertNotEquals(stored.accessToken, refreshed.accessToken)
        assertEquals(stored.refreshToken, refreshed.refreshToken)
        assertTrue(refreshed.expiresAt - System.currentTimeMillis() > 3_500_000)
    }

    private fun storedAuth(repository: SpotifyRepository): SpotifyAuth = SpotifyAuthCallable(
        repository.database.trackDao() as TrackDaoImpl,
        RoomSQLiteQuery.acquire("SELECT * FROM databasespotifyauth", 0)
    ).call() as SpotifyAuth

    // The token function's answer is parsed on the main thread: keep it running while the work waits.
    private fun <T> pumped(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        awaitMain { result.isCompleted }
        return runBlocking { result.await() }
    }
}
