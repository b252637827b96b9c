/*
 * Backs the settings screen by opening the lab, party, settings and Hue databases and wrapping
 * them in repositories. It exposes their values as LiveData, turning numeric values into Float. On
 * creation it binds to FLuxService and, once connected, keeps the bound service in mService, which
 * the continuation classes read. Writes run on an IO coroutine scope under a SupervisorJob, so one
 * failed launch does not cancel the others. onCleared cancels that scope and unbinds the service.
 */
package app.settings.viewmodel

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import app.hue.effect.ScanLevel
import app.hue.repository.HueRepository
import app.party.database.PartyDatabaseProvider
import app.party.model.PartyRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import xyz.fenvonia.flux.FLuxService
import xyz.fenvonia.flux.hue.database.HueDatabase
import app.flux.util.getLabDatabase
import app.flux.util.getSettingsDatabase

class SettingsViewModel(private val app: Application) : AndroidViewModel(app) {
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    private val labDatabase = getLabDatabase(app)
    private val partyDatabase = PartyDatabaseProvider.getDatabase(app)
    val repository = PartyRepository(partyDatabase, labDatabase)

    private val settingsDatabase = app.getSettingsDatabase()
    val settingsRepository =
        SettingsRepository(settingsDatabase, partyDatabase)

    private val hueDatabase = HueDatabase.getHueDatabase(app)
    val hueRepository = HueRepository(hueDatabase)

    /**
     * Each mapped LiveData runs its mapper on every source emission, but only while it has an
     * active observer.
     */
    val strobeIntensity =
        repository.lastingEffect.map(IntToFloatMapper()::map)

    val audibleThreshold =
        repository.brightnessThreshold.map(DoubleToFloatMapper()::map)

    val lightsThreshold =
        repository.overallBrightness.map(DoubleToFloatMapper()::map)

    val minBrightness =
        repository.allLightsThreshold.map(IntToFloatMapper()::map)

    val maxDelay =
        repository.delay.map(LongToFloatMapper()::map)

    val brightness =
        repository.audibleThreshold

    val strobe =
        repository.durationThreshold

    val hueSettings =
        hueRepository.entertainmentAreas

    val lights = hueSettings.map(BulbListMapper()::map)

    /**
     * Collection runs in the IO scope's context, so cancelling that scope's job in onCleared also
     * stops it.
     */
    val appPackages = settingsRepository.settingsFlow.asLiveData(scope.coroutineContext)

    val selectedScene = repository.strobeIntensity

    /**
     * Set only in onServiceConnected, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mService: FLuxService
    private val mServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as FLuxService.LocalBinder
            this@SettingsViewModel.mService = binder.getService()
        }

        // mService keeps the last service reference after a disconnect.
        override fun onServiceDisconnected(className: ComponentName) {
            // No-op
        }
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running, and the binding lasts until
     * onCleared.
     */
    init {
        this.app.bindService(
            Intent(this.app, FLuxService::class.java),
            mServiceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    override fun onCleared() {
        scope.cancel()
        app.unbindService(mServiceConnection)
    }

    /**
     * Fire-and-forget write on Dispatchers.IO, so callers get no result or completion signal.
     */
    fun selectStrobeIntensity(intensity: ScanLevel) {
        scope.launch {
            repository.setStrobeIntensity(intensity)
        }
    }


    /**
     * Lets ViewModelProvider build SettingsViewModel with the Application, and any other requested
     * class throws IllegalArgumentException.
     */
    class ViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SettingsViewModel(application) as T
            }
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }
}
