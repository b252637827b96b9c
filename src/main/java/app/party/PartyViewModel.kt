/*
 * Backs the party screen by binding to FLuxService and mirroring its playback, session, strobe and
 * resync state into LiveData. That state arrives two ways: a snapshot copied from the bound
 * service in onServiceConnected, and later changes sent as local broadcasts that six receivers
 * write into the matching LiveData. Track, palette, billing and track-analysis data come from the
 * Spotify, lab and party repositories as flows turned into LiveData on viewModelScope. Player
 * commands go through the shared Spotify app remote. onCleared must undo the service binding and
 * the receiver registrations made in the second init block.
 */
package app.party

import android.app.Application
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.analysis.model.LoadState
import app.analysis.model.SpotifyTrackAnalysisStatus
import app.flux.util.distinctFlow
import app.flux.util.getLabDatabase
import app.flux.util.getSpotifyDatabase
import app.flux.util.mapFlowWith
import app.lab.repository.LabRepository
import app.party.database.PartyDatabaseProvider
import app.party.model.PartyRepository
import app.player.model.PlayerInfo
import app.playback.PlayerStateCallback
import app.spotify.repository.SpotifyRepository
import app.flux.playback.spotify.remote.SpotifyConnection
import com.spotify.android.appremote.api.SpotifyAppRemote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.spotify.viewmodel.SpotifyConnectionState
import app.spotify.viewmodel.SpotifyConnectionState.ColorSource
import xyz.fenvonia.flux.FLuxService
import xyz.fenvonia.flux.billing.repository.BillingRepository
import java.util.concurrent.TimeUnit

class PartyViewModel(val app: Application) : AndroidViewModel(app) {

    val spotifyDatabase = getSpotifyDatabase(app)
    private val spotifyRepository = SpotifyRepository(spotifyDatabase)

    private val billingRepository = BillingRepository.getInstance(app)

    private val labDatabase = getLabDatabase(app)
    private val labRepository = LabRepository(labDatabase)
    private val partyDatabase = PartyDatabaseProvider.getDatabase(app)
    val partyRepository = PartyRepository(partyDatabase, labDatabase)

    private val spotifyConnection = SpotifyConnectionState

    /**
     * Set only in onServiceConnected. Reading it before the binding completes throws, so the
     * methods below check isInitialized first, and other callers can use fluxService instead.
     */
    lateinit var mService: FLuxService

    // The bound service, or null before the binding completes.
    val fluxService: FLuxService?
        get() = if (this::mService.isInitialized) mService else null


    /**
     * Called after the bindService request in the init block succeeds. It copies the service's
     * current values so the screen is correct before any broadcast arrives.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {

            val binder = service as FLuxService.LocalBinder
            mService = binder.getService()
            // serviceConnected starts true only when the service already holds an app remote.
            // Later entertainment-ready broadcasts overwrite it.
            if (mService.appRemote != null) {
                serviceConnected.value = true
            } else {
                serviceConnected.value = false
            }
            entertainmentStatus.value = mService.sessionState
            playing.value = mService.isPlaying
            strobeEnabled.value = mService.strobeEnabled
            resyncPending.value = mService.resyncPending

            // Feeds the service's player-state flow into playerState for as long as viewModelScope
            // is active.
            playerState.addSource(mService.playerState.asLiveData(viewModelScope.coroutineContext)) {
                playerState.value = it
            }


        }

        override fun onServiceDisconnected(className: ComponentName?) {

        }
    }


    val currentTrack = spotifyRepository.trackInfo
    // trackName, trackArtists, progressText, strobeEnabled and playerState are fields for the
    // party bindings, which read them from Java.
    @JvmField
    val trackName = Transformations.map(currentTrack) {
        it?.name
    }

    val trackImage = Transformations.map(currentTrack) {
        it?.imgUri
    }
    @JvmField
    val trackArtists = Transformations.map(currentTrack) {
        it?.artists
    }

    init {
        spotifyRepository.getDefaultTrack().asLiveData(viewModelScope.coroutineContext)
    }

    /**
     * Starts at 0, so progressText first reads "0:00".
     */
    val progressMs = MutableLiveData<Long>(0L)

    private val progressReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // An intent without the progress extra yields 0, shown as "0:00".
            val millis = intent!!.getLongExtra("progress", 0L)
            progressMs.value = millis
        }
    }

    @JvmField
    val progressText = Transformations.map(progressMs) {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(it)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(it) - TimeUnit.MINUTES.toSeconds(minutes)
        String.format("%d:%02d", minutes, seconds)
    }

    val serviceConnected = MutableLiveData<Boolean>()

    private val entertainmentReadyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing state extra counts as not ready.
            val status = intent!!.getBooleanExtra("state", false)
            serviceConnected.value = status
        }
    }

    val entertainmentStatus = MutableLiveData<SessionState>()
    private val entertainmentStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            val status = intent!!.getIntExtra("status", -1)
            // Picks the SessionState whose code equals the broadcast value. first throws when no
            // state has that code, and that includes the -1 used when the extra is missing.
            entertainmentStatus.value = SessionState.allStates.first { it.code == status }

        }
    }
    /**
     * Set to true on each finished resync and never reset in this class.
     */
    val resyncDone = MutableLiveData<Boolean>()
    val resyncPending = MutableLiveData<Boolean>()

    private val resyncReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            val status = intent!!.getBooleanExtra("state", false)
            val prevState = resyncPending.value
            // Only the change from pending to not pending marks a resync done. With resyncPending
            // true, a state=false broadcast sets resyncDone. A false followed by false, or a null
            // previous value, does not.
            if (prevState == true && status == false) {
                resyncDone.value = true
            }
            resyncPending.value = status

        }
    }

    val connectionState = spotifyConnection.connectionState

    //Playback
    val playing = MutableLiveData<Boolean>()

    private val serviceStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing started extra counts as stopped.
            playing.value = intent!!.getBooleanExtra("started", false)
        }
    }

    //Colors
    val hexColors = partyRepository.palette.mapFlowWith { it.argbs }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Whenever premium status changes, flatMapLatest drops the previous palette query and starts a
     * new one. A null status counts as not entitled.
     */
    val billingItems = billingRepository.getPremiumStatus().asFlow()
        .flatMapLatest { labRepository.getAllPalettes(it?.isEntitled == true) }
        .asLiveData(viewModelScope.coroutineContext)
    @JvmField
    val strobeEnabled = MutableLiveData<Boolean>()
    private val strobeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing enabled extra counts as strobe off.
            val enabled = intent!!.getBooleanExtra("enabled", false)
            strobeEnabled.value = enabled
        }
    }
    /**
     * True only for CONNECTED. Both DISCONNECTED and MISSING_SPOTIFY map to false.
     */
    val connectedState = Transformations.map(spotifyConnection.connectionStatus) {
        it == ColorSource.CONNECTED
    }


    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the receivers and
     * LiveData above already exist here.
     */
    init {
        val serviceIntent = Intent(app, FLuxService::class.java)
        // BIND_AUTO_CREATE starts the service if it is not running. The binding is released in
        // onCleared.
        app.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        val localBroadcastManager = LocalBroadcastManager.getInstance(app.applicationContext)
        // Each action string below feeds exactly one receiver. onCleared unregisters the same six
        // receivers.
        localBroadcastManager.registerReceiver(progressReceiver, IntentFilter("update-progress"))
        localBroadcastManager.registerReceiver(
            entertainmentReadyReceiver, IntentFilter(
                "entertainment-ready"
            )
        )
        localBroadcastManager.registerReceiver(serviceStateReceiver, IntentFilter("service-state"))
        localBroadcastManager.registerReceiver(strobeReceiver, IntentFilter("strobe-enabled"))
        localBroadcastManager.registerReceiver(
            entertainmentStatusReceiver,
            IntentFilter("entertainment-status")
        )
        localBroadcastManager.registerReceiver(resyncReceiver, IntentFilter("resync-pending"))
        // Three cases apply. If Spotify is not installed, the status is MISSING_SPOTIFY. If it is
        // installed and the shared app remote reports connected, the status is CONNECTED.
        // Otherwise, including a null remote, it is DISCONNECTED.
        spotifyConnection.connectionStatus.value =
            if (SpotifyAppRemote.isSpotifyInstalled(app.applicationContext)) {
                if (spotifyConnection.appRemote.value?.isConnected == true) {
                    ColorSource.CONNECTED
                } else {
                    ColorSource.DISCONNECTED
                }
            } else {
                ColorSource.MISSING_SPOTIFY
            }
        // These defaults hold until the service snapshot or a broadcast replaces them.
        playing.value = false
        resyncPending.value = false
    }

    val colorPresets = partyRepository.strobeIntensity
    /**
     * Pairs the current track with the shared analysis load state. A null track gives null id and
     * persistent, which togglePersistentStatus then ignores.
     */
    val trackAnalysisStatus = combine(spotifyRepository.getCurrentTrack(),SpotifyRepository.analysisState){
        track, loadState ->
        SpotifyTrackAnalysisStatus(
            id = track?.id,
            persistent = track?.persistent,
            apiStatus = loadState
        )
    }.filterNot {
        // Drops DONE results with no track id. The distinctFlow comparator returns true only when
        // both statuses match and are not DONE, so two DONE values are never judged the same.
        it.apiStatus == LoadState.DONE && it.id==null
    }.distinctFlow { old, new ->
        old.apiStatus == new.apiStatus && new.apiStatus!=LoadState.DONE
    }.asLiveData(viewModelScope.coroutineContext)

    /**
     * Stays null until the first persistent toggle, then holds the last value written.
     */
    val togglePending  = MutableLiveData<Boolean?>(null)

    // The same LiveData, under the name the party screen reads it by.
    @JvmField
    val _showUpdateEvent = togglePending

    /**
     * Hands the screen's player actions to the ViewModel methods of the same purpose.
     */
    val playerCallbacks = object : PlayerCallbacks {
        override fun togglePlayer() {
            togglePlayPause()
        }

        override fun skipTrack() {
            skipToNext()
        }

        override fun prevTrack() {
            skipToPrevious()

        }

        override fun refresh() {
            refreshPlayerState()
        }

        override fun togglePersistentStatus() {
            this@PartyViewModel.togglePersistentStatus()
        }

        override fun toggleShuffle() {
            this@PartyViewModel.toggleShuffle()
        }

        override fun toggleRepeat() {
            this@PartyViewModel.toggleRepeat()
        }


    }

    fun refreshPlayerState() {

        if (this::mService.isInitialized) {
            val appremote = mService
            // Nothing happens unless the service is bound and the shared app remote is set. The
            // service is marked refreshing before the player state is requested, and
            // PlayerStateCallback receives the service.
            spotifyConnection.appRemote.value?.let {
                appremote.setRefreshing(true)
                it.playerApi.playerState.setResultCallback(PlayerStateCallback(appremote))
            }
        }
    }

    fun togglePlayPause() {

        if (this::mService.isInitialized) {
            val appremote = mService
            spotifyConnection.appRemote.value?.let {
                val playerApi = it.playerApi
                if (playerApi != null) {
                    val playerState = appremote.playerState.value
                    // Chooses resume or pause from the service's last known player state, not from
                    // a fresh query.
                    if (playerState.isPaused) {
                        // Sets the shared pendingResume flag before asking Spotify to resume.
                        // Pausing leaves the flag untouched.
                        SpotifyConnection.pendingResume = true
                        playerApi.resume()
                    } else {
                        playerApi.pause()
                    }
                }
            }
        }
    }

    fun skipToNext() {
        // A null app remote or playerApi makes this and the other single-call commands do nothing.
        spotifyConnection.appRemote.value?.playerApi?.skipNext()
    }

    fun skipToPrevious() {
        spotifyConnection.appRemote.value?.playerApi?.skipPrevious()
    }

    fun togglePersistentStatus(){
        // Acts only when the current analysis status has both an id and a persistent flag.
        // Otherwise the tap is ignored.
        trackAnalysisStatus.value?.let {
            if(it.id!=null && it.persistent!=null){
                viewModelScope.launch {
                    val newPersistentStatus = it.persistent.not()
                    withContext(Dispatchers.IO) {
                        // The database write runs on the IO dispatcher, off the main thread.
                        spotifyRepository.updatePersistentStatus(it.id, newPersistentStatus)
                    }
                    // Runs back on viewModelScope's main dispatcher after the write returns. For
                    // example, persistent false writes true and then posts true.
                    togglePending.value = newPersistentStatus
                }
            }
        }


    }

    fun toggleRepeat(){
        spotifyConnection.appRemote.value?.playerApi?.toggleRepeat()
    }

    fun toggleShuffle(){
        spotifyConnection.appRemote.value?.playerApi?.toggleShuffle()
    }

    //player
    @JvmField
    val playerState =  MediatorLiveData<PlayerInfo>()




    /**
     * Undoes the init block: it drops the service binding and unregisters every receiver
     * registered there, so none of them writes into this ViewModel after it is cleared.
     */
    override fun onCleared() {
        app.unbindService(serviceConnection)
        val localBroadcastManager = LocalBroadcastManager.getInstance(app.applicationContext)
        localBroadcastManager.unregisterReceiver(progressReceiver)
        localBroadcastManager.unregisterReceiver(entertainmentReadyReceiver)
        localBroadcastManager.unregisterReceiver(serviceStateReceiver)
        localBroadcastManager.unregisterReceiver(strobeReceiver)
        localBroadcastManager.unregisterReceiver(entertainmentStatusReceiver)
        localBroadcastManager.unregisterReceiver(resyncReceiver)

    }


}
