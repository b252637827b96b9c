/*
 * Turns the map returned by the token-exchange callable into an auth result with an access token,
 * a refresh token and an expiry.
 */
package app.spotify.auth

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult

internal class TokenResponseParser : Continuation<HttpsCallableResult, SpotifyAuthResult> {
    override fun then(task: Task<HttpsCallableResult>): SpotifyAuthResult {
        // A null or non-map result makes this cast throw, and so does a missing or mistyped key
        // below.
        val data = task.result?.data as HashMap<*, *>
        val accessToken = data["accessToken"] as String
        val refreshToken = data["refreshToken"] as String
        val expiresIn = data["expiresIn"] as Int

        return SpotifyAuthResult(accessToken, refreshToken, expiresIn)
    }

    companion object {
        val instance = TokenResponseParser()
    }
}
