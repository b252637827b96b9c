package xyz.fenvonia.flux

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.dorvivik.model.DorvivikTrack
import app.flux.util.getLabDatabase
import app.flux.util.getSpotifyDatabase
import app.hue.effect.ScanLevel
import app.lab.repository.LabRepository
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
import app.playback.ObservePartyEffectsJob
import app.playback.ObservePartySettingsJob
import app.playback.ProgressRunnable
import app.player.model.PlayerInfo
import app.spotify.repository.SpotifyRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.hue.repository.HueRepository
import app.flux.util.getHueDatabase
import app.log.Logger
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnection
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnectionInternalCallback
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnectionOptionsProvider
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnectionProvider
import com.philips.lighting.hue.sdk.wrapper.connection.ConnectionEvent
import com.philips.lighting.hue.sdk.wrapper.domain.Bridge
import com.philips.lighting.hue.sdk.wrapper.domain.HueError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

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

    // The progress ticker and the effect engine run on their own threads: the engine sleeps until
    // each segment starts.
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

        observePartySettings()
        observePartyEffects()
        observePalette()
        startTimer()
    }

    override fun onDestroy() {
        timers.shutdownNow()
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
    var isEffectEnabled = false
        set(value) {
            field = value
            broadcaster.sendBroadcast(Intent("service-state").putExtra("started", value))
        }

    val isPlaying: Boolean
        get() = isEffectEnabled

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

    // --- Spotify player

    @JvmField
    val playerState = MutableStateFlow(PlayerInfo())

    // The same flow, under the name the player state observer writes.
    @JvmField
    val playerInfoState = playerState

    // Position in the playing track in ms, advanced by the progress ticker between player states.
    @Volatile
    @JvmField
    var playbackPosition = 0L

    @Volatile
    @JvmField
    var paused = true

    // The engine plays nothing while the player is paused.
    val isStopped: Boolean
        get() = paused

    // Sends the position at once; a false argument also ends a pending resync.
    fun updateProgress(refreshing: Boolean) {
        broadcaster.sendBroadcast(Intent("update-progress").putExtra("progress", playbackPosition))
        setRefreshing(refreshing)
    }

    private fun startTimer() {
        timers = Executors.newScheduledThreadPool(2)
        timers.scheduleAtFixedRate(ProgressRunnable(this), 50, 50, TimeUnit.MILLISECONDS)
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

    // The engine's names for the settings above.
    var strobeIntensity: ScanLevel
        get() = strobeLevel
        set(value) {
            strobeLevel = value
        }

    val shortDuration: ScanLevel
        get() = strobeLevel

    val threshold: Double
        get() = brightnessThreshold

    val brightnessScale: Double
        get() = overallBrightness

    val pitchLimit: Int
        get() = lastingEffect

    val minBrightness: Float
        get() = barEffect

    val colorMode: PatternMode
        get() = partyPattern

    val isFadeEnabled: Boolean
        get() = useNextBrightness

    val timeOffset: Long
        get() = playbackPosition + beatEffect

    // The sections of the current track: the service's settings by default, or the ones stored for
    // the track.
    @JvmField
    val trackState = MutableStateFlow<DorvivikTrack?>(null)

    val trackFlow: StateFlow<DorvivikTrack?>
        get() = trackState

    // The same flow under the names the Dorvivik screens use (app/dorvivik/DorvivikServiceCalls.kt
    // has the Kotlin ones).
    fun getTrack(): StateFlow<DorvivikTrack?> = trackState

    /** The segments (by start, ms) the light show leaves out of the current track. */
    fun setExclusions(exclusions: List<Int>) {
        trackState.value?.let { trackState.value = DorvivikTrack.copy(it, null, null, null, 0f, 0f, null, exclusions, 0x3f) }
    }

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

    // New thresholds from the settings screen.
    fun updateThresholds(allLightsThreshold: Int, brightnessThreshold: Double) {
        this.allLightsThreshold = allLightsThreshold
        this.brightnessThreshold = brightnessThreshold
    }

    // The audio thresholds of a package preset or an applied settings set (settings screen), used by
    // the next analysis of a track.
    fun updateThresholds(audibleThreshold: Float, durationThreshold: Float) {
        this.audibleThreshold = audibleThreshold
        this.durationThreshold = durationThreshold
    }

    companion object {
        // The Java bodies' names for members above.
        @JvmStatic
        fun playbackPositionOf(service: FLuxService): Long = service.playbackPosition

        @JvmStatic
        fun broadcastManagerOf(service: FLuxService): LocalBroadcastManager = service.broadcaster

        @JvmStatic
        fun setPendingAllLightsThreshold(service: FLuxService, threshold: Int) {
            service.pendingAllLightsThreshold = threshold
        }
    }
}
