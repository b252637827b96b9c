/*
 * Prepares the service for a newly reported track. It refreshes the service and forces a token
 * refresh when the auth is close to expiry. Unless the loaded analysis already matches the current
 * id, it finishes the active mode's effects and replaces all three effect lists with six fresh
 * effects each. It then reprocesses the track on the IO dispatcher. Effects are finished before
 * their lists are replaced, so no running effect becomes unreachable.
 */
package app.playback

import com.spotify.protocol.types.Track
import app.analysis.model.SpotifyAuth
import app.analysis.model.AnalysisType
import app.hue.effect.ChillDelegate
import app.hue.effect.ChillEffect
import app.hue.effect.FLuxEffect
import app.hue.effect.FLuxDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.fenvonia.flux.FLuxService

class PlayerStateCoroutine(
    private val auth: SpotifyAuth,
    private val track: Track,
    private val callback: PlayerStateCallback
) {

    suspend operator fun invoke() {

        val fluxService = callback.service
        fluxService.refresh()

        // The difference is taken against System.currentTimeMillis, so 300000 is five minutes. For
        // example, a token expiring 200000 ms from now triggers the refresh, while one 400000 ms
        // away does not.
        val difference = auth.expiresAt - System.currentTimeMillis()
        if (difference <= 300000) {
            fluxService.repository().forceRefresh(auth.refreshToken)
        }

        // Both ids are nullable, so this also returns when both are null. Returning here leaves
        // the running effects and the current processing untouched.
        if (fluxService.currentId == fluxService.audioAnalysis.value?.id) {
            return
        }

        when (fluxService.mode) {
            AnalysisType.DEFAULT -> {
                fluxService.fluxEffects.forEach { it.finish() }
                fluxService.exclusiveFluxEffects.forEach { it.finish() }
            }
            AnalysisType.CHILL -> {
                fluxService.chillEffects.forEach { it.finish() }
            }
        }

        fluxService.fluxEffects = mutableListOf(
            FLuxEffect(FLuxDelegate()),
            FLuxEffect(FLuxDelegate()),
            FLuxEffect(FLuxDelegate()),
            FLuxEffect(FLuxDelegate()),
            FLuxEffect(FLuxDelegate()),
            FLuxEffect(FLuxDelegate())
        )

        fluxService.exclusiveFluxEffects = mutableListOf(
            FLuxEffect(FLuxDelegate()),
            FLuxEffect(FLuxDelegate()),
            FLuxEffect(FLuxDelegate()),
            FLuxEffect(FLuxDelegate()),
            FLuxEffect(FLuxDelegate()),
            FLuxEffect(FLuxDelegate())
        )

        fluxService.chillEffects = listOf(
            ChillEffect(ChillDelegate()),
            ChillEffect(ChillDelegate()),
            ChillEffect(ChillDelegate()),
            ChillEffect(ChillDelegate()),
            ChillEffect(ChillDelegate()),
            ChillEffect(ChillDelegate())
        )

        // Settings stored for this id take precedence. Without them, the service-wide thresholds
        // and no exclusions are used.
        val stateCache = fluxService.dorvivik().getAudioSettings(fluxService.currentId!!)
        if (stateCache != null) {
            withContext(Dispatchers.IO) {
                fluxService.repository().process(
                    fluxService.currentId!!,
                    fluxService.sections,
                    fluxService.pristineTracks,
                    fluxService.chillTrack(),
                    stateCache.audibleThreshold,
                    stateCache.durationThreshold,
                    stateCache.exclusions,
                    fluxService.mode
                )
            }
        } else {
            withContext(Dispatchers.IO) {
                fluxService.repository().process(
                    fluxService.currentId!!,
                    fluxService.sections,
                    fluxService.pristineTracks,
                    fluxService.chillTrack(),
                    fluxService.audibleThreshold,
                    fluxService.durationThreshold,
                    emptyList(),
                    fluxService.mode
                )
            }
        }

        // This is only a request for garbage collection after the old effect lists are dropped,
        // and the runtime may ignore it.
        System.gc()
    }
}
