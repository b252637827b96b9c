package xyz.fenvonia.flux

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.lifecycle.asFlow
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.analysis.model.AnalysisType
import app.analysis.model.AudioAnalysis
import app.analysis.model.ChillSound
import app.analysis.model.SpotifyAuth
import app.analysis.model.SpotifySegment
import app.analysis.model.SpotifyTrackInfos
import app.billing.db.PremiumStatus
import app.dorvivik.database.DorvivikDatabaseProvider
import app.dorvivik.model.DorvivikTrack
import app.dorvivik.model.TrackInfos
import app.dorvivik.repository.DorvivikRepository
import app.flux.util.getHueDatabase
import app.flux.util.getLabDatabase
import app.flux.util.getSpotifyDatabase
import app.hue.effect.ChillDelegate
import app.hue.effect.ChillEffect
import app.hue.effect.FLuxDelegate
import app.hue.effect.FLuxEffect
import app.hue.effect.ScanLevel
import app.hue.model.HueLight
import app.hue.repository.HueRepository
import app.lab.repository.LabRepository
import app.log.Logger
import app.model.palette.ColorPalette
import app.party.SessionState
import app.party.database.PartialSettings
import app.party.database.PartyDatabaseProvider
import app.party.database.PartySettings
import app.party.model.PartyModesRepository
import app.party.model.PartyRepository
import app.party.pattern.PartyEffects
import app.party.pattern.PatternMode
import app.playback.ApplyPaletteJob
import app.playback.AutoPaletteCoroutine
import app.playback.AutoPaletteFromCoverJob
import app.playback.CoverPaletteUpdater
import app.playback.CurrentTrackCombiner
import app.playback.CurrentTrackFlatMapper
import app.playback.EffectTimerTask
import app.playback.ObservePartyEffectsJob
import app.playback.ObservePartySettingsJob
import app.playback.ObserveTrackContinuation
import app.playback.PlaybackStoppedCallback
import app.playback.PlayerDataCollector
import app.playback.PlayerStateObserver
import app.playback.ProgressRunnable
import app.playback.ProgressTimerTask
import app.playback.ReprocessAudioAnalysisCoroutine
import app.playback.SpotifyAuthContinuation
import app.playback.StopChillEffectsJob
import app.playback.StopDefaultEffectsJob
import app.playback.TrackIdEquality
import app.playback.TrackPremiumCombiner
import app.player.model.PlayerInfo
import app.spotify.repository.SpotifyRepository
import app.spotify.repository.refreshTokenIfNecessary
import app.spotify.viewmodel.SpotifyConnectionState
import xyz.fenvonia.flux.billing.repository.BillingRepository
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnection
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnectionInternalCallback
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnectionOptionsProvider
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnectionProvider
import com.philips.lighting.hue.sdk.wrapper.connection.ConnectionEvent
import com.philips.lighting.hue.sdk.wrapper.domain.Bridge
import com.philips.lighting.hue.sdk.wrapper.domain.HueError
import com.philips.lighting.hue.sdk.wrapper.entertainment.Entertainment
import com.philips.lighting.hue.sdk.wrapper.entertainment.StartStatus
import com.spotify.android.appremote.api.SpotifyAppRemote
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * The service that runs the light show: it holds the Hue session, follows the Spotify player and
 * plays the effects. The view models bind it through [LocalBinder].
 */
class FLuxService : Service() {

    private val binder = LocalBinder()

    inner class LocalBinder : Binder() {
        fun getService(): FLuxService = this@FLuxService
    }

    override fun onBind(intent: Intent): IBinder = binder

    // The service's observers and one-off jobs; cancelled when the service is destroyed.
    @JvmField
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // The same scope, under the name the player state observer uses.
    @JvmField
    val scope = coroutineScope

    lateinit var broadcaster: LocalBroadcastManager

    lateinit var partyRepository: PartyRepository
    lateinit var partyModesRepository: PartyModesRepository
    lateinit var spotifyRepository: SpotifyRepository
    lateinit var labRepository: LabRepository
    lateinit var dorvivikRepository: DorvivikRepository
    private lateinit var hueRepository: HueRepository
    private lateinit var premiumStatus: Flow<PremiumStatus>

    // The progress ticker and the effect engine share one thread: the engine sleeps until each
    // segment starts, and reads the position the ticker advances.
    private lateinit var timers: ScheduledExecutorService

    override fun onCreate() {
        super.onCreate()
        broadcaster = LocalBroadcastManager.getInstance(this)
        val partyDatabase = PartyDatabaseProvider.getDatabase(this)
        val labDatabase = getLabDatabase(this)
        partyRepository = PartyRepository(partyDatabase, labDatabase)
        partyModesRepository = PartyModesRepository(partyDatabase)
        spotifyRepository = SpotifyRepository(getSpotifyDatabase(this))
        labRepository = LabRepository(labDatabase)
        dorvivikRepository = DorvivikRepository(DorvivikDatabaseProvider.getDatabase(this))
        hueRepository = HueRepository(getHueDatabase(this))
        // No stored status yet counts as not entitled.
        premiumStatus = BillingRepository.getInstance(application).getPremiumStatus().asFlow()
            .map { it ?: PremiumStatus(false) }

        observePartySettings()
        observePartyEffects()
        observePalette()
        observeAllLightsPitches()
        currentTrack = combine(partyModesRepository.kind, premiumStatus, CurrentTrackCombiner(null) as suspend (AnalysisType, PremiumStatus) -> Pair<AnalysisType, PremiumStatus?>)
            .flatMapLatest(CurrentTrackFlatMapper(this))
            .shareIn(coroutineScope, SharingStarted.Eagerly, 1)
        analysisFlow = currentTrack.flatMapLatest {
            when (mode) {
                AnalysisType.DEFAULT -> spotifyRepository.defaultTrack
                AnalysisType.CHILL -> spotifyRepository.chillTrack
            }
        }.stateIn(coroutineScope, SharingStarted.Eagerly, null)
        observeTrack()
        autoGeneratePaletteFromTrackCover()
        observeTrackCoverPalette()
        observeSpotifyAuth()
        observePlayerState()
        startTimer()
    }

    override fun onDestroy() {
        timers.shutdownNow()
        entertainment?.shutDown(null)
        coroutineScope.cancel()
        super.onDestroy()
    }

    // --- Session state, sent to the screens as local broadcasts

    var sessionState: SessionState = SessionState.STOPPED
        set(value) {
            field = value
            broadcaster.sendBroadcast(Intent("entertainment-status").putExtra("status", value.code))
        }

    // True while the light show plays: the engine then adds effects to the entertainment area,
    // otherwise it only reports the sounds.
    @Volatile
    var isEffectEnabled = false
        set(value) {
            field = value
            broadcaster.sendBroadcast(Intent("service-state").putExtra("started", value))
        }

    val isPlaying: Boolean
        get() = isEffectEnabled

    @Volatile
    var strobeEnabled = false
        private set

    fun setStrobeEnabled(enabled: Boolean) {
        strobeEnabled = enabled
        broadcaster.sendBroadcast(Intent("strobe-enabled").putExtra("enabled", enabled))
    }

    // A resync asked for by the party screen: pending until the player's answer arrives.
    var resyncPending = false
        private set

    fun setRefreshing(refreshing: Boolean) {
        resyncPending = refreshing
        broadcaster.sendBroadcast(Intent("resync-pending").putExtra("state", refreshing))
    }

    // --- Hue session: the bridge connected to, and the events of its connection for the screens

    var bridge: Bridge? = null
    val connectionEventFlow = MutableSharedFlow<ConnectionEvent>(replay = 1, extraBufferCapacity = 16)

    /**
     * Connects to the bridge at ip, by push-link when it does not know this device yet. Once
     * authenticated, its entertainment areas and lights are stored in place of the stored ones.
     */
    fun connectToBridge(ip: String) {
        val newBridge = Bridge()
        val connection = BridgeConnectionProvider.getBridgeConnection(
            BridgeConnectionOptionsProvider.provideLocalConnectionOptions(ip, null, null), newBridge)
        connection.setConnectionCallback(object : BridgeConnectionInternalCallback {
            override fun onInternalConnectionError(connection: BridgeConnection, errors: List<HueError>) {
                Logger.log("Bridge connection error: $errors")
            }

            // Called on the connection's own thread
            override fun onInternalConnectionEvent(connection: BridgeConnection, event: ConnectionEvent) {
                if (event == ConnectionEvent.AUTHENTICATED) {
                    bridge = newBridge
                    val hueRepository = HueRepository(getHueDatabase(this@FLuxService))
                    runBlocking {
                        hueRepository.clearHueDevices()
                        hueRepository.setHueDevices(newBridge.bridgeState, ip)
                    }
                }
                connectionEventFlow.tryEmit(event)
            }
        })
        connection.connect()
    }

    // The stream to the chosen entertainment area of the bridge.
    @Volatile
    var entertainment: Entertainment? = null

    fun selectEntertainmentArea(id: String, name: String) = onAreaSelected(id, name)

    // The area chosen on the connectivity screen, after the stream to the one before it has been
    // shut down: stored as the active area, whose lights the effects then play on.
    fun onAreaSelected(id: String, name: String) {
        val bridge = bridge ?: return
        entertainment = Entertainment(bridge, id)
        Logger.log("Entertainment area selected: $name")
        sessionState = SessionState.STOPPED
        if (lightsJob == null) lightsJob = observeLights()
        coroutineScope.launch { hueRepository.setEAreaActive(id) }
        broadcaster.sendBroadcast(Intent("entertainment-ready").putExtra("state", true))
    }

    fun setStreaming(on: Boolean) {
        val entertainment = entertainment
        if (entertainment == null) {
            broadcaster.sendBroadcast(Intent("entertainment-ready").putExtra("state", false))
            return
        }
        if (on) {
            sessionState = SessionState.PENDING
            entertainment.start { status ->
                if (status == StartStatus.Success) {
                    sessionState = SessionState.STARTED
                    isEffectEnabled = true
                } else {
                    sessionState = SessionState.STOPPED
                }
            }
        } else {
            isEffectEnabled = false
            entertainment.stop(PlaybackStoppedCallback(this))
        }
    }

    // The party screen's start button.
    fun play() = setStreaming(true)

    fun pause() = setStreaming(false)

    // --- The lights of the active area, by pitch class and in the area's order

    @Volatile
    var hueLights: List<HueLight> = emptyList()

    // Per pitch: the lights of the pitch, and its lights that play only with all lights (long
    // segments and all-lights pitches).
    @Volatile
    var primaryLightsByPitch: List<List<String>> = List(12) { emptyList() }

    @Volatile
    var secondaryLightsByPitch: List<List<String>> = List(12) { emptyList() }

    // The pitches' lights in order, and where each pitch's round of its lights stands (the
    // sequences of LSequenceAdvancer); mockIndices looks ahead without moving the rounds.
    var lightGroups: List<List<HueLight?>> = List(12) { emptyList() }
    var indices = IntArray(12) { -1 }
    var mockIndices = IntArray(12) { -1 }

    // The active area's lights, followed from the first area chosen.
    private var lightsJob: Job? = null

    private fun observeLights() =
        coroutineScope.launch {
            // The area's lights come in its stored order; the all-lights-only lights play only
            // while the Lab switch is on.
            hueRepository.entertainmentAreas.asFlow().combine(partyRepository.supportLightsExtended.asFlow()) { area, on -> area?.lights.orEmpty() to (on == true) }.collect { (ordered, extended) ->
                val groups = List(12) { pitch -> ordered.filter { !it.allLightsOnly && it.pitchClasses.getOrElse(pitch) { false } } }
                lightGroups = groups
                indices = IntArray(12) { -1 }
                mockIndices = IntArray(12) { -1 }
                primaryLightsByPitch = groups.map { group -> group.map { it.id.toString() } }
                secondaryLightsByPitch = List(12) { pitch ->
                    ordered.filter { extended && it.allLightsOnly && it.pitchClasses.getOrElse(pitch) { false } }.map { it.id.toString() }
                }
                hueLights = ordered
            }
        }

    // The lights a segment's effect plays on, and for each of the next four segments whether it
    // takes one of them (so the effect ends there).
    class SelectedLights(
        val lights: List<String>,
        val firstOff: Boolean,
        val secondOff: Boolean,
        val thirdOff: Boolean,
        val fourthOff: Boolean
    )

    /**
     * Takes count lights of the pitch, the next ones of its round (paired: a light and its
     * neighbour), then plays the next four segments' choices ahead on the mock rounds to see which
     * of them takes one of these lights.
     */
    fun selectedLightsFor(
        count: Int, pitch: Int,
        pitch0: Int, duration0: Int, pitch1: Int, duration1: Int,
        pitch2: Int, duration2: Int, pitch3: Int, duration3: Int,
        paired: Boolean = false
    ): SelectedLights {
        val group = lightGroups[pitch]
        val round = sequence { advanceSequence(pitch, this@FLuxService) }.iterator()
        val chosen = LinkedHashSet<String>()
        val first = round.next()
        chosen.add(group[first]!!.id.toString())
        if (paired) {
            if (count > 1 && group.size > 1) chosen.add(group[(first + 1) % group.size]!!.id.toString())
        } else {
            while (chosen.size < min(count, group.size)) chosen.add(group[round.next()]!!.id.toString())
        }
        mockIndices = indices.copyOf()
        val taken = listOf(pitch0 to duration0, pitch1 to duration1, pitch2 to duration2, pitch3 to duration3).map { (nextPitch, duration) ->
            val nextGroup = lightGroups[nextPitch]
            if (nextGroup.isEmpty()) {
                false
            } else {
                val mockRound = sequence { advanceMockSequence(nextPitch, this@FLuxService) }.iterator()
                (0 until lightCountFor(nextPitch, duration, nextGroup.size)).any { chosen.contains(nextGroup[mockRound.next()]!!.id.toString()) }
            }
        }
        return SelectedLights(chosen.toList(), taken[0], taken[1], taken[2], taken[3])
    }

    // As many lights as the engine gives a segment of this duration: all for all-lights pitches and
    // long segments, one for short ones, two otherwise.
    private fun lightCountFor(pitch: Int, duration: Int, available: Int): Int = when {
        allLightsPitches.contains(pitch) || duration >= allLightsThreshold -> available
        duration < singleLightDuration -> 1
        else -> min(2, available)
    }

    // Every pitch's round starts again from its first light.
    fun clearLightTracking() {
        indices = IntArray(12) { -1 }
        mockIndices = IntArray(12) { -1 }
    }

    // Chill mode: the lights a sound part plays on, and the others, which follow its secondary
    // curve. Each choice starts one light further along the area; paired lights are neighbours,
    // the others are spread over the area.
    private var chillRound = -1

    fun selectLights(count: Int, paired: Boolean = false): Pair<List<String>, List<String>> {
        val ids = hueLights.map { it.id.toString() }
        if (ids.isEmpty()) return Pair(emptyList(), emptyList())
        val n = count.coerceIn(1, ids.size)
        chillRound = (chillRound + 1) % ids.size
        val selected = List(n) { i -> ids[(chillRound + if (paired) i else i * ids.size / n) % ids.size] }.distinct()
        return Pair(selected, ids - selected)
    }

    // The last chill selection, where the next sound starts.
    @Volatile
    var selectedLights: List<String> = emptyList()

    @Volatile
    var excludedPitches: List<String> = emptyList()

    // --- The effects: six of each kind, used in turn

    @Volatile
    var fluxEffects: MutableList<FLuxEffect> = MutableList(6) { FLuxEffect(FLuxDelegate()) }

    @Volatile
    var exclusiveFluxEffects: MutableList<FLuxEffect> = MutableList(6) { FLuxEffect(FLuxDelegate()) }

    @Volatile
    var chillEffects: List<ChillEffect> = List(6) { ChillEffect(ChillDelegate()) }

    @Volatile
    var currentIndex = 0

    // The last segment and sound the engine played, so that each plays once.
    @Volatile
    var lastSegment: SpotifySegment? = null

    @Volatile
    var lastSound: ChillSound? = null

    // A new effect takes its lights from the other effects playing on them.
    fun updatePitchEffects(index: Int, primaryIds: List<String>?, secondaryIds: List<String>?) {
        coroutineScope.launch { StopDefaultEffectsJob(this@FLuxService, index, primaryIds, secondaryIds, null).invokeSuspend(Unit) }
    }

    fun pitchIdsFor(index: Int, ids: List<String>) {
        coroutineScope.launch { StopChillEffectsJob(this@FLuxService, index, ids, null).invokeSuspend(Unit) }
    }

    // --- Spotify player

    val appRemote: SpotifyAppRemote?
        get() = SpotifyConnectionState.appRemote.value

    val connectionState = SpotifyConnectionState

    @JvmField
    val playerState = MutableStateFlow(PlayerInfo())

    // The same flow, under the name the player state observer writes.
    @JvmField
    val playerInfoState = playerState

    @JvmField
    var currentTrackUri: String? = null

    @JvmField
    var pendingTrackUri: String? = null

    @JvmField
    var trackId: String? = null

    @JvmField
    var trackName: String = ""

    @JvmField
    var artistNames: List<String> = emptyList()

    // Position in the playing track in ms, advanced by the progress ticker between player states.
    @Volatile
    @JvmField
    var playbackPosition = 0L

    @Volatile
    @JvmField
    var paused = true

    @Volatile
    @JvmField
    var spotifyAuth: SpotifyAuth? = null

    // Sends the position at once; a false argument also ends a pending resync.
    fun updateProgress(refreshing: Boolean) {
        broadcaster.sendBroadcast(Intent("update-progress").putExtra("progress", playbackPosition))
        setRefreshing(refreshing)
    }

    // A new player state is being synced: the screens get its position.
    fun refresh() = updateProgress(false)

    private fun observePlayerState() {
        coroutineScope.launch {
            @Suppress("UNCHECKED_CAST")
            SpotifyConnectionState.appRemote.asFlow().collectLatest(PlayerStateObserver(this@FLuxService, null) as suspend (SpotifyAppRemote?) -> Unit)
        }
    }

    // The Web API login; when it arrives while a track plays, that track's analysis is requested.
    private fun observeSpotifyAuth() {
        coroutineScope.launch {
            spotifyRepository.authState.asFlow().collect { auth ->
                val arrived = spotifyAuth == null && auth != null
                spotifyAuth = auth
                if (arrived && trackId != null) launch { SpotifyAuthContinuation(this@FLuxService)() }
            }
        }
    }

    suspend fun prepareSpotifyAuth() {
        withContext(Dispatchers.IO) { spotifyRepository.refreshTokenIfNecessary() }
    }

    private fun startTimer() {
        coroutineScope.launch { ProgressTimerTask(this@FLuxService, null).invokeSuspend(Unit) }
        timers = Executors.newSingleThreadScheduledExecutor()
        timers.scheduleAtFixedRate(ProgressRunnable(this), 50, 50, TimeUnit.MILLISECONDS)
        timers.scheduleAtFixedRate(EffectTimerTask(this), 50, 50, TimeUnit.MILLISECONDS)
    }

    // --- The track: its analysis in the party mode, its infos and its sections

    @Volatile
    var mode = AnalysisType.DEFAULT

    // The playing track's infos, while the party mode (which premium may change) is in force.
    lateinit var currentTrack: Flow<SpotifyTrackInfos?>

    lateinit var analysisFlow: StateFlow<AudioAnalysis?>

    // The sections of the current track: the service's settings by default, or the ones stored for
    // the track.
    @JvmField
    val trackState = MutableStateFlow<DorvivikTrack?>(null)

    // The same flow, under the name the cover palette collector writes.
    @JvmField
    val _dorvivikTrack = trackState

    val trackFlow: StateFlow<DorvivikTrack?>
        get() = trackState

    // The same flow under the names the Dorvivik screens use (app/dorvivik/DorvivikServiceCalls.kt
    // has the Kotlin ones).
    fun getTrack(): StateFlow<DorvivikTrack?> = trackState

    fun setDorvivikTrack(track: DorvivikTrack?) {
        trackState.value = track
    }

    /** The segments (by start, ms) the light show leaves out of the current track. */
    fun setExclusions(exclusions: List<Int>) {
        trackState.value?.let { trackState.value = DorvivikTrack.copy(it, null, null, null, 0f, 0f, null, exclusions, 0x3f) }
        coroutineScope.launch { ReprocessAudioAnalysisCoroutine(this@FLuxService)() }
    }

    private fun observeTrack() {
        coroutineScope.launch {
            @Suppress("UNCHECKED_CAST")
            combine(currentTrack, premiumStatus, TrackPremiumCombiner(null) as suspend (SpotifyTrackInfos?, PremiumStatus) -> TrackInfos)
                .collectLatest { ObserveTrackContinuation.observe(this@FLuxService, it) }
        }
    }

    // Premium: the colours of the playing track's cover become the "track cover" palette.
    private fun autoGeneratePaletteFromTrackCover() {
        coroutineScope.launch {
            @Suppress("UNCHECKED_CAST")
            combine(currentTrack, SpotifyConnectionState.connectionStatus.asFlow(), premiumStatus,
                AutoPaletteFromCoverJob(null) as suspend (SpotifyTrackInfos?, Any?, PremiumStatus) -> SpotifyTrackInfos?)
                .collectLatest { AutoPaletteCoroutine(this@FLuxService)(it) }
        }
    }

    // Premium: the sections that use the "track cover" palette take its new colours.
    @OptIn(InternalCoroutinesApi::class)
    private fun observeTrackCoverPalette() {
        coroutineScope.launch {
            @Suppress("UNCHECKED_CAST")
            combine(labRepository.trackCoverFlow, trackState.distinctUntilChanged(TrackIdEquality.INSTANCE as (DorvivikTrack?, DorvivikTrack?) -> Boolean), premiumStatus,
                CoverPaletteUpdater(null) as suspend (ColorPalette?, DorvivikTrack?, PremiumStatus) -> DorvivikTrack?)
                .collect(PlayerDataCollector(this@FLuxService) as FlowCollector<DorvivikTrack?>)
        }
    }

    // --- Party settings, as the party storage holds them

    @JvmField
    var allLightsThreshold = 305

    @JvmField
    var brightnessThreshold = 0.75

    @JvmField
    var overallBrightness = 1.0

    @JvmField
    var lastingEffect = 4

    @JvmField
    var strobeLevel = ScanLevel.MEDIUM

    // The light delay in ms: the engine runs this far ahead of the player's position.
    @JvmField
    var beatEffect = 0L

    // Colour mixing: a segment's colour blends in the colours of its other pitches whose strength
    // reaches the threshold (barEffect).
    @JvmField
    var colorCycling = false

    @JvmField
    var barEffect = 0.9f

    @JvmField
    var audibleThreshold = -48.0f

    @JvmField
    var durationThreshold = 0.1f

    // Colour selection of the party modes: by segment, cycled or random.
    @JvmField
    var partyPattern = PatternMode.DEFAULT

    @JvmField
    var useNextBrightness = true

    // The pitches whose segments light all their lights.
    @Volatile
    var allLightsPitches: List<Int> = emptyList()

    // Shorter segments light one light, segments from pairedLightsDuration two neighbours; both
    // follow the all-lights threshold when a track starts.
    @Volatile
    var singleLightDuration = 165

    @Volatile
    var pairedLightsDuration = 240

    // The settings in force before the current track started.
    var previousAllLightsThreshold = 0
    var previousStrobeLevel = ScanLevel.MEDIUM
    var previousBrightnessThreshold = 0.0
    var previousOverallBrightness = 0.0
    var previousAllLightsPitches: List<Int> = emptyList()

    // The last settings that arrived while no track was loaded.
    @JvmField
    var pendingAllLightsThreshold = 0

    @JvmField
    var pendingBrightnessThreshold = 0.0

    @JvmField
    var pendingOverallBrightness = 0.0

    @JvmField
    var pendingLastingEffect = 0

    @JvmField
    var pendingStrobeLevel: ScanLevel? = null

    @JvmField
    var pendingPalette: ColorPalette? = null

    // The player's position with the light delay.
    val timeOffset: Long
        get() = playbackPosition + beatEffect

    // The palette the effects use, and the party palette chosen on the party screen.
    lateinit var palette: ColorPalette

    lateinit var currentPalette: ColorPalette

    fun currentPalette(): ColorPalette = currentPalette

    private fun observePartySettings() {
        coroutineScope.launch {
            @Suppress("UNCHECKED_CAST")
            partyRepository.partySettings.map { settings: PartialSettings? -> settings?.let { PartySettings(it) } }
                .collectLatest(ObservePartySettingsJob(this@FLuxService, null) as suspend (PartySettings?) -> Unit)
        }
    }

    private fun observePartyEffects() {
        coroutineScope.launch {
            @Suppress("UNCHECKED_CAST")
            partyModesRepository.modeState.collectLatest(ObservePartyEffectsJob(this@FLuxService, null) as suspend (PartyEffects) -> Unit)
        }
    }

    private fun observePalette() {
        coroutineScope.launch {
            @Suppress("UNCHECKED_CAST")
            partyRepository.palette
                .onEach { if (!this@FLuxService::palette.isInitialized) palette = it }
                .collectLatest(ApplyPaletteJob(this@FLuxService, null) as suspend (ColorPalette) -> Unit)
        }
    }

    private fun observeAllLightsPitches() {
        coroutineScope.launch {
            partyRepository.pitches.asFlow().collect { allLightsPitches = it?.filterNotNull() ?: emptyList() }
        }
    }

    // New thresholds from the settings screen: the audible and duration ones change the analysis,
    // which is converted again.
    fun updateThresholds(audibleThreshold: Float, durationThreshold: Float) {
        this.audibleThreshold = audibleThreshold
        this.durationThreshold = durationThreshold
        coroutineScope.launch { ReprocessAudioAnalysisCoroutine(this@FLuxService)() }
    }

    fun updateThresholds(allLightsThreshold: Int, brightnessThreshold: Double) {
        this.allLightsThreshold = allLightsThreshold
        this.brightnessThreshold = brightnessThreshold
    }

    companion object {
        // The Java bodies' names for members above.
        @JvmStatic
        fun playbackPositionOf(service: FLuxService): Long = service.playbackPosition

        @JvmStatic
        fun getPlaybackProgress(service: FLuxService): Long = service.playbackPosition

        @JvmStatic
        fun broadcastManagerOf(service: FLuxService): LocalBroadcastManager = service.broadcaster

        @JvmStatic
        fun getLocalBroadcastManager(service: FLuxService): LocalBroadcastManager = service.broadcaster

        @JvmStatic
        fun getAudioAnalysisFlow(service: FLuxService): StateFlow<AudioAnalysis?> = service.analysisFlow

        @JvmStatic
        fun setPendingAllLightsThreshold(service: FLuxService, threshold: Int) {
            service.pendingAllLightsThreshold = threshold
        }

        // The two default-mode effect lists and the chill ones, as the stop jobs read them.
        @JvmStatic
        fun spotifyDatabase(service: FLuxService): List<FLuxEffect> = service.fluxEffects

        @JvmStatic
        fun billingRepository(service: FLuxService): List<FLuxEffect> = service.exclusiveFluxEffects

        @JvmStatic
        fun chillEffectsOf(service: FLuxService): List<ChillEffect> = service.chillEffects
    }
}
