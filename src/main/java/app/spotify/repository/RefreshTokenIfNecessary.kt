/*
 * Refreshes the stored access token once it is within five minutes of expiry. The auth row is read
 * with a blocking Room query and mapped to the model type. The function returns null when no row
 * exists and Unit otherwise. A failed refresh clears the row and publishes DISCONNECTED on the
 * main dispatcher.
 */
package app.spotify.repository

import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import app.spotify.auth.refreshToken
import app.cache.analysis.SpotifyAuth as CachedSpotifyAuth
import app.cache.analysis.TrackDaoImpl
import app.log.Logger
import app.analysis.model.SpotifyAuth
import app.spotify.viewmodel.SpotifyConnectionState
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SpotifyRepository.refreshTokenIfNecessary(): Unit? {
    val now = System.currentTimeMillis()

    // Read the stored auth row, if any
    val dao = database.trackDao() as TrackDaoImpl
    val query = RoomSQLiteQuery.acquire("SELECT * FROM databaseSpotifyAuth", 0)
    // Fails if this blocking read runs inside a suspending Room transaction.
    dao.database.assertNotSuspendingTransaction()
    val cursor = DBUtil.query(dao.database, query, false, null)
    val cachedAuth: CachedSpotifyAuth? = try {
        val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
        val accessTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accessToken")
        val refreshTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "refreshToken")
        val expiresAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expiresAt")
        // Only the first row is used, and an empty table yields null.
        if (cursor.moveToFirst()) {
            CachedSpotifyAuth(
                    cursor.getInt(idIndex),
                    cursor.getString(accessTokenIndex),
                    cursor.getString(refreshTokenIndex),
                    cursor.getLong(expiresAtIndex))
        } else {
            null
        }
    } finally {
        // This runs even when a column lookup throws, so the cursor is always closed and the query
        // is returned to Room's pool.
        cursor.close()
        query.release()
    }

    val auth = if (cachedAuth != null) {
        SpotifyAuth(cachedAuth.accessToken, cachedAuth.refreshToken, cachedAuth.expiresAt)
    } else {
        null
    }

    if (auth == null) {
        return null // Not connected yet
    }

    // The threshold is 300,000 ms. With 400,000 ms left the refresh is skipped, while 200,000 ms
    // left or an expiry already passed triggers a refresh.
    if (auth.expiresAt - now > (5 * 60 * 1000)) {
        return Unit // Not time to refresh yet
    }

    try {
        val authRefreshResult = Tasks.await(refreshToken(auth.refreshToken))

        (database.trackDao() as TrackDaoImpl).updateSpotifyAuth(
                authRefreshResult.accessToken,
                System.currentTimeMillis() + (authRefreshResult.expiresIn * 1000))

    } catch (interruptedException: InterruptedException) {
        // An interruption leaves the stored auth and the connection state untouched, so a later
        // call tries again.
        Logger.log("InterruptedException when trying to refresh the token: $interruptedException")
    } catch (exception: ExecutionException) {
        Logger.log("Exception when trying to refresh the token: $exception")
        (database.trackDao() as TrackDaoImpl).clearSpotifyAuth()

        withContext(Dispatchers.Main) {
            SpotifyConnectionState.connectionState.value = SpotifyConnectionState.ConnectionStatus.DISCONNECTED
        }
    }
    // Unit is also returned after a failed refresh, so null only means that no auth was stored.
    return Unit
}
