/*
 * Exposes Hue bridge, light, group, discovery, connection, scan and update state as LiveData,
 * taken from HueRepository and a process-wide HueSyncManager. On creation it binds FLuxService;
 * once connected, each connection event from the service is handed to the manager's
 * onConnectionEvent, so the manager reacts to SDK events while this view model lives. Collection
 * runs in viewModelScope and stops when the view model is cleared, and onCleared releases the
 * binding.
 */
package xyz.fenvonia.flux.hue

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.philips.lighting.hue.sdk.wrapper.connection.ConnectionEvent
import huedata.HueRepository
import huesync.HueConnection
import huesync.HueDiscovery
import huesync.HueStorage
import huesync.HueSyncManager
import huesync.TaskState
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import xyz.fenvonia.flux.FLuxService

class HueViewModel(private val app: Application, context: Context, hueRepository: HueRepository) :
    AndroidViewModel(app) {

    private lateinit var mService: WeakReference<FLuxService>

    private val connection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName?, binder: IBinder?) {
            val service = (binder as FLuxService.LocalBinder).service
            mService = WeakReference(service)
            mService.get()?.connectionEventFlow?.onEach(connectionEventCollector)?.launchIn(viewModelScope)
        }

        override fun onServiceDisconnected(className: ComponentName?) {
            mService.clear()
        }
    }

    // Shared manager instance, created on first use
    private val hueSync: HueSyncManager = synchronized(HueSyncManager.LOCK) {
        // The check runs under HueSyncManager.LOCK, so two view models created at once cannot each
        // build a manager; later instances reuse the first one and ignore their own context.
        if (HueSyncManager.INSTANCE == null) {
            HueSyncManager.INSTANCE = HueSyncManager(
                HueConnection(context),
                HueDiscovery(),
                HueStorage(context)
            )
        }
        // Non-null here because the block above assigned it when it was missing.
        HueSyncManager.INSTANCE!!
    }

    val bridgeName = hueRepository.bridgeName
    val lights = hueRepository.lights
    val groupNames = hueSync.groupNames.asLiveData()
    /**
     * True only while discovery is STARTED; every other TaskState maps to false.
     */
    val discoveryStarted = hueSync.discoveryState.map { it == TaskState.STARTED }.asLiveData()
    val connectionState = hueSync.connectionState.asLiveData()
    val scanState = hueSync.scanState.asLiveData()
    val updateState = hueSync.updateState.asLiveData()
    val discovering = MutableLiveData<Boolean>()
    /**
     * loading has no value until some caller sets one; discovering is set to false in init.
     */
    val loading = MutableLiveData<Int>()

    init {
        discovering.value = false
        app.bindService(Intent(app, FLuxService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    private val connectionEventCollector: suspend (ConnectionEvent) -> Unit = {
        hueSync.onConnectionEvent(it)
    }

    override fun onCleared() {
        app.unbindService(connection)
    }
}
