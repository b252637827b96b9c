/*
 * Declares a Retrofit endpoint that fetches a track's audio analysis by id, with the caller
 * supplying the full Authorization header value.
 */
package app.spotify.auth

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import xyz.fenvonia.flux.spotify.network.NetworkSpotifyTrack

interface AudioAnalysisApi {
    @GET("audio-analysis/{id}")
    suspend fun getAudioAnalysis(
            @Header("Authorization") authorization: String,
            @Path("id") trackId: String
    ) : NetworkSpotifyTrack
}
