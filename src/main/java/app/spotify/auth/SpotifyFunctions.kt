/*
 * Calls two Firebase callable functions, passing an auth code or a refresh token, and converts
 * each response through its matching parser. Both return the pending Task rather than awaiting it.
 */
package app.spotify.auth

import com.google.android.gms.tasks.Task
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private val service = Firebase.functions

// Request access token
suspend fun getToken(code: String): Task<SpotifyAuthResult> = withContext(Dispatchers.IO) {
    val args = hashMapOf(
        "code" to code
    )

    // continueWith runs the parser once the call finishes, so the returned Task yields a typed
    // result.
    service.getHttpsCallable("getToken").call(args)
            .continueWith(TokenResponseParser.instance)
}

// Refresh access token
suspend fun refreshToken(refreshToken: String): Task<SpotifyAuthRefreshResult> = withContext(Dispatchers.IO) {
    val args = hashMapOf(
        "refreshToken" to refreshToken
    )

    service.getHttpsCallable("refreshToken").call(args)
            .continueWith(AccessTokenParser.instance)
}
