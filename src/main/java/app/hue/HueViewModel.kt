/*
 * Gathers the connectivity screen's state from three sources: the bridge discovery singleton's
 * flows turned into LiveData, the Hue database through HueRepository, and a bound FLuxService
 * whose connection events are copied into connectionEvent. The service is bound in init and
 * unbound in onCleared, so events are collected only after onServiceConnected and until
 * viewModelScope is cancelled. The derived values showEmptyAreaMessage and linkButtonWaiting
 * recompute only while observed.
 */
package app.hue

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.flux.util.getHueDatabase
import app.hue.bridge.BridgeDiscoveryService
import app.hue.bridge.DiscoveryState
import app.hue.model.HueEntertainmentArea
import app.hue.repository.HueRepository
import com.philips.lighting.hue.sdk.wrapper.connection.ConnectionEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import xyz.fenvonia.flux.FLuxService

/**
 * State of the connectivity screen: the bridge search, the connection events of the bound
 * FLuxService, and the stored bridge with its entertainment areas.
 */
class HueViewModel(private val app: Application) : AndroidViewModel(app) {

    /**
     * The bridge search; the screen cancels its scope when a bridge is chosen.
     */
    @JvmField
    val repository = BridgeDiscoveryService.getInstance(app)

    private val hueRepository = HueRepository(getHueDatabase(app))

    val bridgeNames: LiveData<List<String>> = repository.bridgeNames.asLiveData()

    /**
     * Only STARTED maps to true; every other discovery state reads as not discovering.
     */
    val isDiscovering: LiveData<Boolean> =
        repository.discoveryState.map { it == DiscoveryState.STARTED }.asLiveData()

    /**
     * The stored bridge's address, shown as the bridge connected to.
     */
    val statusText: LiveData<String?> = hueRepository.bridgeIp

    val entertainmentAreas: LiveData<List<HueEntertainmentArea>> = hueRepository.allEntertainmentAreas

    val currentArea: LiveData<HueEntertainmentArea?> = hueRepository.entertainmentAreas

    /**
     * True when a bridge is stored but has no entertainment area.
     */
    val showEmptyAreaMessage: LiveData<Boolean> = Transformations.switchMap(statusText) { bridgeIp ->
        Transformations.map(entertainmentAreas) { areas -> bridgeIp != null && areas.isEmpty() }
    }

    /**
     * The value of the last ConnectionEvent the service reported.
     */
    val connectionEvent = MutableLiveData<Int?>()

    /**
     * Null before the first event compares unequal, so the link-button wait shows only after the
     * service reports that event.
     */
    val linkButtonWaiting: LiveData<Boolean> = Transformations.map(connectionEvent) {
        it == ConnectionEvent.LINK_BUTTON_NOT_PRESSED.value
    }

    /**
     * Reading this before onServiceConnected throws UninitializedPropertyAccessException.
     */
    lateinit var mService: FLuxService

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            mService = (service as FLuxService.LocalBinder).getService()
            // Setting value directly works because viewModelScope runs on the main dispatcher.
            mService.connectionEventFlow
                .onEach { connectionEvent.value = it.value }
                .launchIn(viewModelScope)
        }

        // Nothing is reset here: mService and connectionEvent keep their last values.
        override fun onServiceDisconnected(className: ComponentName?) {
        }
    }

    init {
        // Bound with the application context, so the binding follows this view model rather than
        // any activity; BIND_AUTO_CREATE starts the service if needed.
        app.bindService(Intent(app, FLuxService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onCleared() {
        // Releases the binding made in init.
        app.unbindService(serviceConnection)
    }

    class ViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a request for a supertype such as ViewModel itself.
            if (modelClass.isAssignableFrom(HueViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return HueViewModel(application) as T
            }
            // Any unrelated class requested ends here.
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }
}
