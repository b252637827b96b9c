/*
 * Looks up stored audio settings for the service's current Spotify track and writes a track
 * analysis for it to the Spotify repository on the IO dispatcher. If settings are found, their
 * duration threshold, audible threshold and exclusions are used. Otherwise the service's default
 * thresholds and an empty exclusion list are passed.
 */
package app.playback

import app.dorvivik.database.DorvivikAudioSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.fenvonia.flux.FLuxService

class SpotifyAuthContinuation(private val service: FLuxService) {
    suspend operator fun invoke() {
        service.prepareSpotifyAuth()
        var result: DorvivikAudioSettings? = null
        // spotifyTrackId is read with !! here and again below, so a null id throws
        // NullPointerException before anything is written.
        result = service.dorvivikRepository.getAudioSettings(service.spotifyTrackId!!)

        if (result != null) {
            withContext(Dispatchers.IO) {
                service.spotifyRepository().setTrackAnalysis(
                    service.spotifyTrackId!!,
                    service.spotifyTrackName,
                    service.spotifyArtists,
                    service.currentTrackName(),
                    result!!.durationThreshold,
                    result!!.audibleThreshold,
                    result!!.exclusions,
                    service.analysisType,
                )
            }
        } else {
            // No stored settings for this track: use the service defaults
            withContext(Dispatchers.IO) {
                service.spotifyRepository().setTrackAnalysis(
                    service.spotifyTrackId!!,
                    service.spotifyTrackName,
                    service.spotifyArtists,
                    service.currentTrackName(),
                    service.defaultDurationThreshold,
                    service.defaultAudibleThreshold,
                    listOf(),
                    service.analysisType,
                )
            }
        }
    }
}
