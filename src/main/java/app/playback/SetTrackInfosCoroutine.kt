/*
 * Builds a SpotifyTrackInfos from the given id and the track's name, raw image URI and artist
 * names, and stores it through the repository.
 */
package app.playback

import app.analysis.model.SpotifyTrackInfos
import com.spotify.protocol.types.Track
import xyz.fenvonia.flux.FLuxService

class SetTrackInfosCoroutine(
    private val fluxService: FLuxService,
    private val id: String,
    private val track: Track
) {
    suspend operator fun invoke() {
        fluxService.repository().setTrackInfos(
            SpotifyTrackInfos(
                id,
                track.name,
                track.imageUri.raw,
                track.artists.map { it.name }
            )
        )
    }
}
