/*
 * Exchanges an authorization code for tokens through a blocking task wait and saves them as the
 * stored auth. Both interruption and failure publish DISCONNECTED on the main dispatcher, but only
 * failure also clears the stored auth.
 */
package app.spotify.repository

import app.flux.util.toDatabaseRecord
import app.spotify.auth.getToken as requestToken
import app.cache.analysis.TrackDaoImpl
import app.log.Logger
import app.spotify.viewmodel.SpotifyConnectionState
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SpotifyRepository.setSpotifyAuth(authCode: String) {
    try {
        // Tasks.await blocks the calling thread until the token request completes, so this call
        // needs a background thread.
        val authInfos = Tasks.await(requestToken(authCode))
        (database.trackDao() as TrackDaoImpl).saveSpotifyAuth(authInfos.toDatabaseRecord())
    } catch (interruptedException: InterruptedException) {
        Logger.log("InterruptedException when trying to retrieve the spotify auth: $interruptedException")
        withContext(Dispatchers.Main) {
            SpotifyConnectionState.connectionState.value = SpotifyConnectionState.ConnectionStatus.DISCONNECTED
        }
    } catch (exception: ExecutionException) {
        // Clearing here removes any earlier tokens, so no stale auth is left behind.
        Logger.log("Error when trying to set the spotify auth: $exception")
        (database.trackDao() as TrackDaoImpl).clearSpotifyAuth()
        withContext(Dispatchers.Main) {
            SpotifyConnectionState.connectionState.value = SpotifyConnectionState.ConnectionStatus.DISCONNECTED
        }
    }
}
