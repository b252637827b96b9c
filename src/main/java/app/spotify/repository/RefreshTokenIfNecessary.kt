package app.spotify.repository

import app.spotify.auth.refreshToken
import app.spotify.database.SpotifyAuth as CachedSpotifyAuth
import app.cache.analysis.TrackDaoImpl
import app.spotify.model.SpotifyAuth
import app.spotify.viewmodel.SpotifyConnectionState
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns null only when no auth row exists; otherwise Unit, even after a failed refresh.
 */
internal suspend fun SpotifyRepository.refreshTokenIfNecessary(): Unit? {
    val now = System.currentTimeMillis()

    // Read the stored auth row, if any
    val dao = database.trackDao() as TrackDaoImpl
    val query = j.v.l_2.e("SELECT * FROM databaseSpotifyAuth", 0)
    dao.db.b()
    val cursor = j.v.r.b.b(dao.db, query, false, null)
    val cachedAuth: CachedSpotifyAuth? = try {
        val idIndex = j.s.x.b.f(cursor, "id")
        val accessTokenIndex = j.s.x.b.f(cursor, "accessToken")
        val refreshTokenIndex = j.s.x.b.f(cursor, "refreshToken")
        val expiresAtIndex = j.s.x.b.f(cursor, "expiresAt")
        // Only the first row is read; an empty table means not connected.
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
        // Cursor and query are released even when reading a column throws.
        cursor.close()
        query.q()
    }

    val auth = if (cachedAuth != null) {
        SpotifyAuth(cachedAuth.accessToken, cachedAuth.refreshToken, cachedAuth.expiresAt)
    } else {
        null
    }

    if (auth == null) {
        return null // Not connected yet
    }

    // Refreshes once within five minutes (300,000 ms) of expiry, or later; a token expiring in six
    // minutes is left alone.
    if (auth.expiresAt - now > (5 * 60 * 1000)) {
        return Unit // Not time to refresh yet
    }

    try {
        val authRefreshResult = k.d.a.a.a.a.a(refreshToken(auth.refreshToken))

        (database.trackDao() as TrackDaoImpl).updateSpotifyAuth(
                authRefreshResult.accessToken,
                System.currentTimeMillis() + (authRefreshResult.expiresIn * 1000))

    } catch (interruptedException: InterruptedException) {
        o.a.a.a("InterruptedException when trying to refresh the token: $interruptedException")
    } catch (exception: ExecutionException) {
        o.a.a.a("Exception when trying to refresh the token: $exception")
        (database.trackDao() as TrackDaoImpl).clearSpotifyAuth()

        // The status changes on the main dispatcher, after the stored auth is cleared.
        withContext(Dispatchers.Main) {
            SpotifyConnectionState.status.c(SpotifyConnectionState.Status.DISCONNECTED)
        }
    }
    return Unit
}
