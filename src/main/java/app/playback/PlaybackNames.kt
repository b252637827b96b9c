package app.playback

import android.content.Intent
import android.graphics.Bitmap
import androidx.lifecycle.asFlow
import app.analysis.model.AnalysisType
import app.analysis.model.AudioAnalysis
import app.analysis.model.ChillSound
import app.analysis.model.SpotifyNextSegment
import app.analysis.model.SpotifySectionsOnly
import app.analysis.model.SpotifySegment
import app.analysis.model.SpotifyTrackInfos
import app.dorvivik.model.DorvivikTrack
import app.dorvivik.repository.DorvivikRepository
import app.hue.effect.ChillDelegate
import app.hue.effect.ChillEffect
import app.hue.effect.FLuxDelegate
import app.hue.effect.FLuxEffect
import app.hue.effect.ScanLevel
import app.lab.repository.LabRepository
import app.model.palette.ColorPalette
import app.party.pattern.PatternMode
import app.spotify.repository.SpotifyRepository
import app.spotify.repository.forceRefreshToken
import app.spotify.viewmodel.SpotifyConnectionState
import com.philips.lighting.hue.sdk.wrapper.entertainment.Color
import com.spotify.protocol.types.Track
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import xyz.fenvonia.flux.FLuxService
import app.analysis.model.SpotifyAuth
import kotlin.coroutines.Continuation

// The names under which the playback bodies (the service's lambdas and coroutines) read the
// service's members and the models; each one is the member named beside it.

// --- the service's settings, as the effect engine reads them

val FLuxService.threshold: Double
    get() = brightnessThreshold

val FLuxService.brightnessScale: Double
    get() = overallBrightness

val FLuxService.pitchLimit: Int
    get() = lastingEffect

var FLuxService.strobeIntensity: ScanLevel
    get() = strobeLevel
    set(value) {
        strobeLevel = value
    }

val FLuxService.shortDuration: ScanLevel
    get() = strobeLevel

var FLuxService.isStrobeEnabled: Boolean
    get() = strobeEnabled
    set(value) = setStrobeEnabled(value)

val FLuxService.minBrightness: Float
    get() = barEffect

val FLuxService.colorMode: PatternMode
    get() = partyPattern

val FLuxService.isFadeEnabled: Boolean
    get() = useNextBrightness

val FLuxService.isStrobeMode: Boolean
    get() = strobeEnabled

// Segments of at least the all-lights threshold light every light of their pitch.
val FLuxService.mediumDuration: Int
    get() = allLightsThreshold

val FLuxService.isStopped: Boolean
    get() = paused

// The id of the analysis being played: section settings apply only while the track's sections
// belong to it.
val FLuxService.activeTrackId: String?
    get() = analysisFlow.value?.id

val FLuxService.primaryEffects: List<FLuxEffect>
    get() = fluxEffects

val FLuxService.secondaryEffects: List<FLuxEffect>
    get() = exclusiveFluxEffects

// Chill mode: a sound starts on the lights the sound before it ended on.
val FLuxService.selectedIds: List<String>
    get() = selectedLights

val FLuxService.selectedIdGroups: List<String>
    get() = excludedPitches

// --- the service's track and analysis, as the track sync reads them

val FLuxService.audioAnalysis: StateFlow<AudioAnalysis?>
    get() = analysisFlow

val FLuxService.currentId: String?
    get() = trackId

val FLuxService.spotifyTrackId: String?
    get() = trackId

val FLuxService.spotifyTrackName: String
    get() = trackName

val FLuxService.spotifyArtists: List<String>
    get() = artistNames

val FLuxService.analysisType: AnalysisType
    get() = mode

// The player's track name and artists, and the Web API authorization: the analysis request's
// arguments.
val FLuxService.sections: String
    get() = trackName

val FLuxService.pristineTracks: List<String>
    get() = artistNames

fun FLuxService.chillTrack(): String = "Bearer ${spotifyAuth?.accessToken}"

fun FLuxService.currentTrackName(): String = "Bearer ${spotifyAuth?.accessToken}"

// The party settings' thresholds are the defaults a track without stored settings uses.
val FLuxService.defaultAudibleThreshold: Float
    get() = audibleThreshold

val FLuxService.defaultDurationThreshold: Float
    get() = durationThreshold

fun FLuxService.repository(): SpotifyRepository = spotifyRepository

fun FLuxService.spotifyRepository(): SpotifyRepository = spotifyRepository

val FLuxService.analysisRepository: SpotifyRepository
    get() = spotifyRepository

fun FLuxService.dorvivik(): DorvivikRepository = dorvivikRepository

fun FLuxService.precogTrack(): StateFlow<DorvivikTrack?> = trackState

// --- the models, under the names the engine and the track sync read

val SpotifySegment.pitch: Int
    get() = dominantPitch

val SpotifyNextSegment.pitch: Int
    get() = dominantPitch

val ChillSound.pitch: Int
    get() = dominantPitch

val ChillSound.pitchNext: Int
    get() = dominantPitchEnd

val ChillSound.keyNext: Int
    get() = keyEnd

// A pitch's colour in the segment's key: slot pitch, shade key of the slot's twelve.
fun ColorPalette.colorAt(pitch: Int, key: Int): Color = toColor(pitch, key)

// The wave view reads the colour scheme as an int array.
fun Intent.putExtra(name: String, value: List<Int>): Intent = putExtra(name, value.toIntArray())

fun FLuxEffect.setPulse(peakStart: Double, peak: Double, peakEnd: Double, peakDuration: Int, endDuration: Int) =
    setPulse(peakStart, peak, peakEnd, peakDuration.toDouble(), endDuration.toDouble())

fun FLuxEffect.setFade(startAmp: Double, peak: Double, endAmp: Double, peakDuration: Int, endDuration: Int) =
    setFade(startAmp, peak, endAmp, peakDuration.toDouble(), endDuration.toDouble())

fun ChillEffect.setTween(start: Color, end: Color, duration: Int) = setTween(start, end, duration.toDouble())

val FLuxEffect.lights: FLuxDelegate
    get() = delegate

val FLuxDelegate.ids: List<String>
    get() = lights

val ChillEffect.lights: ChillDelegate
    get() = delegate

val ChillDelegate.ids: List<String>
    get() = lights

// The colour selection under the effect engine's names (SEGMENT, CYCLING, RANDOM).
typealias ColorMode = PatternMode

// The playing track's infos once its analysis for the mode is stored (null before).
val SpotifyRepository.fluxTrackInfos: Flow<SpotifyTrackInfos?>
    get() = combine(trackInfo.asFlow(), defaultTrack) { infos, analysis -> infos?.takeIf { it.id == analysis?.id } }
        .distinctUntilChanged()

val SpotifyRepository.chillTrackInfos: Flow<SpotifyTrackInfos?>
    get() = combine(trackInfo.asFlow(), chillTrack) { infos, analysis -> infos?.takeIf { it.id == analysis?.id } }
        .distinctUntilChanged()

// The converted sections of the analysed track: the track's row is stored before its sections, and
// an analysis without them is not complete yet.
val SpotifyRepository.sections: Flow<SpotifySectionsOnly?>
    get() = sectionsOnly.filter { it == null || it.sections.isNotEmpty() }

val SpotifyRepository.userMadeFlow: Flow<SpotifySectionsOnly?>
    get() = sections

suspend fun SpotifyRepository.forceRefresh(refreshToken: String) = withContext(Dispatchers.IO) { forceRefreshToken(refreshToken) }

// The analysis request with the thresholds in the order the track sync passes them.
suspend fun SpotifyRepository.process(
    trackId: String,
    name: String,
    artists: List<String>,
    token: String,
    audibleThreshold: Float,
    durationThreshold: Float,
    exclusions: List<Int>,
    mode: AnalysisType
) = setTrackAnalysis(trackId, name, artists, token, durationThreshold, audibleThreshold, exclusions, mode)

fun SpotifyConnectionState.fetchCover(imgUri: String, callback: (Bitmap) -> Unit) = loadCoverBitmap(imgUri, callback)

suspend fun LabRepository.updateTrackCoverPalette(palette: List<Int>, id: String) = updateTrackCoverPalette(palette, id)

// A stored Dorvivik track with its palettes, or null.
suspend fun trackFetch(dorvivikRepository: DorvivikRepository, id: String, labRepository: LabRepository): DorvivikTrack? =
    dorvivikRepository.getTrack(id, labRepository)

// What the swatch listener reads of a cover palette request.
open class PaletteCallback(val owner: AutoPaletteCoroutine, val track: SpotifyTrackInfos)

// The player state observer's jobs: store the track's infos, and sync its analysis.
class TrackInfoLoader(
    private val service: FLuxService,
    private val id: String,
    private val track: Track,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SetTrackInfosCoroutine(service, id, track)()
}

class TrackSyncTask(
    private val auth: SpotifyAuth,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val callback: PlayerStateObserver.PlayerStateCallback<*>,
    private val track: Track
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        PlayerStateCoroutine(auth, track, PlayerStateCallback(callback.observer.service))()
}
