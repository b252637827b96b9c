/*
 * Refreshes the access token unconditionally and stores the new token with its computed expiry, or
 * clears the stored auth when the refresh fails.
 */
package app.spotify.repository

import app.spotify.auth.refreshToken
import app.cache.analysis.TrackDaoImpl
import app.log.Logger
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ExecutionException

internal suspend fun SpotifyRepository.forceRefreshToken(refreshToken: String) {
    try {
        // This blocks the thread until the task ends. expiresIn is taken as seconds, so a value of
        // 3600 stores now plus 3,600,000 ms.
        val authRefreshResult = Tasks.await(refreshToken(refreshToken))

        (database.trackDao() as TrackDaoImpl).updateSpotifyAuth(
                authRefreshResult.accessToken,
                System.currentTimeMillis() + (authRefreshResult.expiresIn * 1000))
    } catch (interruptedException: InterruptedException) {
        // An interruption is only logged, and the stored auth stays as it was.
        Logger.log("InterruptedException when trying to refresh the token: $interruptedException")
    } catch (exception: ExecutionException) {
        Logger.log("Exception when trying to refresh the token: $exception")
        (database.trackDao() as TrackDaoImpl).clearSpotifyAuth()
    }
}
