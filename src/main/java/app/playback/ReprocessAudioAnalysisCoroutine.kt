/*
 * Reprocesses the current analysis with the service's audible and duration thresholds, taking
 * exclusions from the precogTrack value when there is one and an empty list otherwise. The
 * CoroutineScope entry point ignores its scope and delegates to the no-argument invoke.
 */
package app.playback

import app.dorvivik.model.copy
import kotlinx.coroutines.CoroutineScope
import xyz.fenvonia.flux.FLuxService
import kotlin.coroutines.Continuation

class ReprocessAudioAnalysisCoroutine(
    private val fluxService: FLuxService
) : suspend (CoroutineScope) -> Unit {
    // The form the lights settings launch as a coroutine.
    constructor(fluxService: FLuxService, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(fluxService)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val track = fluxService.precogTrack().value
        if (track == null) {
            fluxService.repository().reprocess(
                fluxService.audibleThreshold,
                fluxService.durationThreshold,
                emptyList()
            )
        } else {
            fluxService.repository().reprocess(
                fluxService.audibleThreshold,
                fluxService.durationThreshold,
                track.exclusions
            )
            // Only when a track is present does trackState take the new thresholds, through a copy
            // of its current value. A null trackState stays null.
            fluxService.trackState.value =
                fluxService.trackState.value?.copy(
                    audibleThreshold = fluxService.audibleThreshold,
                    durationThreshold = fluxService.durationThreshold
                )
        }
    }
}
