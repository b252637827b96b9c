/*
 * Holds UI state for a screen backed by FLuxService: a selected track, broadcast progress, and
 * loading and active flags. On construction it starts a palette flow that follows the billing
 * enabled flag, binds the service and registers a local receiver for "update-progress". onCleared
 * unbinds and unregisters in the same pairing. On connect it keeps a weak reference to the service
 * and launches the service's track-list flow combined with the Spotify session flow in
 * viewModelScope.
 */
package xyz.fenvonia.flux.dorvivik

import android.app.Application
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.IBinder
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import billing.BillingRepository
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import palette.PaletteRepository
import spotify.SpotifyRepository
import xyz.fenvonia.flux.FLuxService
import java.lang.ref.WeakReference

class DorvivikViewModel(
    application: Application,
    billingRepository: BillingRepository,
    private val repository: PaletteRepository,
    private val spotifyRepository: SpotifyRepository
) : AndroidViewModel(application) {

    /**
     * Compose state that starts as null, so composables reading it recompose whenever it is set.
     */
    val selectedTrack = mutableStateOf<TrackInfo?>(null)

    private lateinit var mService: WeakReference<FLuxService>
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // Held weakly so this view model does not keep the service object alive. As a lateinit
            // it is set here, before onServiceDisconnected can clear it.
            mService = WeakReference((binder as FLuxService.LocalBinder).fluxService)
            mService.get()
                ?.trackListFlow()
                ?.combine(spotifyRepository.sessionFlow) { _, _ ->
                }
                ?.onEach { }
                ?.launchIn(viewModelScope)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Only the weak reference is cleared, and nothing launched on connect is cancelled
            // here.
            mService.clear()
        }
    }

    private val progressReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // A broadcast without a "progress" extra sets 0.
            progress.value = intent.getLongExtra("progress", 0)
        }
    }

    init {
        // flatMapLatest cancels the palette flow for the previous enabled value whenever a new one
        // arrives, so only the latest one is collected. The whole chain stops with viewModelScope.
        billingRepository.enabled
            .flatMapLatest { repository.paletteFlow(it) }
            .launchIn(viewModelScope)
        application.bindService(
            Intent(application.applicationContext, FLuxService::class.java),
            connection,
            Context.BIND_AUTO_CREATE
        )
        LocalBroadcastManager.getInstance(application.applicationContext).registerReceiver(
            progressReceiver,
            IntentFilter("update-progress")
        )
    }

    override fun onCleared() {
        // Pairs with the bindService and registerReceiver calls in init.
        getApplication<Application>().unbindService(connection)
        LocalBroadcastManager.getInstance(getApplication<Application>().applicationContext)
            .unregisterReceiver(progressReceiver)
    }

    val progress: MutableLiveData<Long> = MutableLiveData(0)

    val loading: MutableState<Boolean> = mutableStateOf(false)

    val active: MutableState<Boolean> = mutableStateOf(false)

}
