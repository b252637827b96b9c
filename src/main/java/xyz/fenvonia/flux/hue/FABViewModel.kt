/*
 * Binds to FLuxService when created and, once connected, copies the service's entertainment and
 * sync state flows into Compose state, alongside StateMonitor's shared LiveData. Both collectors
 * run in viewModelScope, so they stop when the view model is cleared, and onCleared unbinds the
 * service.
 */
package xyz.fenvonia.flux.hue

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.philips.lighting.hue.sdk.wrapper.entertainment.Entertainment
import huesync.SyncState
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import monitor.StateMonitor
import xyz.fenvonia.flux.FLuxService

class FABViewModel(private val app: Application) : AndroidViewModel(app) {

    /**
     * Held weakly so this view model does not keep the service reachable; reassigned on each
     * connection.
     */
    private lateinit var mService: WeakReference<FLuxService>

    private val connection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName?, binder: IBinder?) {
            val service = (binder as FLuxService.LocalBinder).service
            mService = WeakReference(service)
            // Any entertainment emission makes visible true; nothing here sets it back to false.
            mService.get()?.entertainmentFlow?.onEach(entertainmentCollector)?.launchIn(viewModelScope)
            mService.get()?.syncStateFlow?.onEach(discoveryCollector)?.launchIn(viewModelScope)
        }

        override fun onServiceDisconnected(className: ComponentName?) {
            mService.clear()
        }
    }

    /**
     * Declared after connection but read only in onServiceConnected, which Android delivers after
     * bindService returns, so construction has finished by then.
     */
    private val entertainmentCollector: suspend (Entertainment) -> Unit = {
        visible.value = true
    }

    private val discoveryCollector: suspend (SyncState) -> Unit = { syncState ->
        status.value = syncState
    }

    val visible = mutableStateOf(false)
    /**
     * Stays STOPPED until the service's sync state flow first emits.
     */
    val status = mutableStateOf(SyncState.STOPPED)
    val state: LiveData<StateMonitor.State> = StateMonitor.state

    init {
        app.bindService(Intent(app, FLuxService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    override fun onCleared() {
        app.unbindService(connection)
    }
}
