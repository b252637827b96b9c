/*
 * Turns the map returned by a callable function into a refresh result that holds the access token
 * and its expiry.
 */
package app.spotify.auth

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult

internal class AccessTokenParser : Continuation<HttpsCallableResult, SpotifyAuthRefreshResult> {
    override fun then(task: Task<HttpsCallableResult>): SpotifyAuthRefreshResult {
        // A null or non-map result makes this cast throw, and so does a missing or mistyped key
        // below.
        val data = task.result?.data as HashMap<*, *>
        val accessToken = data["accessToken"] as String
        val expiresIn = data["expiresIn"] as Int

        return SpotifyAuthRefreshResult(accessToken, expiresIn)
    }

    companion object {
        val instance = AccessTokenParser()
    }
}
