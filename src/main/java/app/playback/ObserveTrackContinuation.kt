/*
 * Turns a newly playing track into a published light-show track. observe clears trackState and
 * copies the service's current settings into its previous fields, then picks a source: non-premium
 * users get sections from the Spotify repository, and premium users get a fetched analysis or,
 * failing that, the user-made analysis flow. publish and buildSections turn a sections-only
 * analysis into a DorvivikTrack stamped with the current settings. TrackIdMatcher lets flow values
 * through only when the track id changes.
 */
package app.playback

import app.analysis.model.SpotifySection
import app.analysis.model.SpotifySectionsOnly
import app.analysis.model.SpotifyTrackInfos
import app.dorvivik.model.Section
import app.dorvivik.model.DorvivikTrack
import app.dorvivik.model.TrackInfos
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext
import xyz.fenvonia.flux.FLuxService

object ObserveTrackContinuation {

    internal suspend fun observe(service: FLuxService, state: TrackInfos) {
        // With no infos, nothing is reset or published, so the previous trackState and settings
        // stay as they were.
        val trackInfos = state.infos ?: return

        // reset track state
        service.trackState.value = null

        // keep the current flux settings as the previous ones
        service.palette = service.currentPalette()
        service.previousAllLightsThreshold = service.allLightsThreshold
        // Integer division runs first. For an all-lights threshold of 50: 50 / 20 = 2, so the
        // single-light duration is 22 and the paired-lights one 32. Any threshold below 20 gives 0
        // for both.
        service.singleLightDuration = (service.allLightsThreshold / 20) * 11
        service.pairedLightsDuration = (service.allLightsThreshold / 20) * 16
        service.previousStrobeLevel = service.strobeLevel
        service.setStrobeEnabled(service.strobeEnabled)
        service.previousBrightnessThreshold = service.brightnessThreshold
        service.previousOverallBrightness = service.overallBrightness
        service.previousAllLightsPitches = service.allLightsPitches

        if (!state.premium) {
            // publish the spotify analysis results of this track
            service.spotifyRepository.sections.distinctUntilChanged(TrackIdMatcher.MATCHER_SECOND).collectLatest {
                publish(service, trackInfos, it)
            }
        } else {
            // try to find dorvivik analysis first
            val track = withContext(Dispatchers.IO) {
                // Runs on the IO dispatcher; a null result falls through to waiting for the
                // user-made analysis instead.
                trackFetch(service.dorvivikRepository, trackInfos.id, service.labRepository)
            }
            if (track != null) {
                service.trackState.value = track
            } else {
                // wait for analysis results of this track
                service.analysisRepository.userMadeFlow
                    .distinctUntilChanged(TrackIdMatcher.MATCHER_FIRST)
                    .collectLatest {
                        publish(service, trackInfos, it)
                    }
            }
        }
    }

    /**
     * Drops null analyses and any whose id belongs to another track, so a late emission for an
     * earlier track cannot overwrite the current one.
     */
    private fun publish(service: FLuxService, trackInfos: SpotifyTrackInfos, analysis: SpotifySectionsOnly?) {
        if (analysis == null) return
        if (trackInfos.id != analysis.id) return
        // publish the track built from the analysis
        service.trackState.value = DorvivikTrack(
            id = trackInfos.id,
            name = trackInfos.name,
            artist = trackInfos.artists,
            audibleThreshold = service.audibleThreshold,
            durationThreshold = service.durationThreshold,
            sections = buildSections(service, trackInfos.id, analysis.sections),
            emptyList(),
        )
    }

    private fun buildSections(
        service: FLuxService,
        id: String,
        dorvivikSections: List<SpotifySection>,
    ): List<Section> {
        // Each section id joins the track id and the section start, e.g. track "t1" with a section
        // starting at 30.5 gives "t1:30.5"; every section receives the same current settings, and
        // currentPalette() is called once per section.
        return dorvivikSections.map { section ->
            Section(
                id = "$id:${section.start}",
                start = section.start,
                duration = section.duration,
                tempo = section.tempo,
                palette = service.currentPalette(),
                strobeIntensity = service.strobeLevel,
                strobeEnabled = service.strobeEnabled,
                allLightsThreshold = service.allLightsThreshold,
                brightnessThreshold = service.brightnessThreshold,
                overallBrightness = service.overallBrightness,
                allLightsPitches = service.allLightsPitches,
                lastingEffect = service.lastingEffect,
            )
        }
    }

    /**
     * Equivalence for distinctUntilChanged: two values match when their ids are equal, so two
     * nulls match, while a null against a non-null value does not. Both instances hold no state
     * and compare the same way.
     */
    private class TrackIdMatcher : (SpotifySectionsOnly?, SpotifySectionsOnly?) -> Boolean {
        override fun invoke(old: SpotifySectionsOnly?, new: SpotifySectionsOnly?): Boolean {
            return old?.id == new?.id
        }


        companion object {
            val MATCHER_FIRST = TrackIdMatcher()
            val MATCHER_SECOND = TrackIdMatcher()
        }

    }
}
