package app.settings.viewmodel

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.flux.util.getSettingsDatabase
import app.party.database.PartyDatabaseProvider
import app.party.pattern.PartySettings
import app.player.model.UserSettings
import xyz.fenvonia.flux.FLuxService
import xyz.fenvonia.flux.party.database.PartyDatabase
import xyz.fenvonia.flux.settings.database.SettingsDatabase

class UserSettingsViewModel(val app: Application) : AndroidViewModel(app) {

    // Set once the bound service has connected
    lateinit var mService: FLuxService

    var settings: UserSettings? = null

    var preferences: PartySettings? = null

    val partyDatabase: PartyDatabase = PartyDatabaseProvider.getDatabase(app)

    val settingsDatabase: SettingsDatabase = app.getSettingsDatabase()

    /**
     * Property initializers run in declaration order, so both databases exist before this.
     */
    val repository = SettingsRepository(
        settingsDatabase,
        partyDatabase
    )

    val messagesState = MutableLiveData<String>()

    // The same values under the names the dialog and the extension bodies (getDeltaSettings,
    // saveSettings) use: the set's name, the stored set and the current party settings.
    val name: MutableLiveData<String> get() = messagesState

    val messages: MutableLiveData<String> get() = messagesState

    var userSettings: UserSettings? by this::settings

    var userPreferences: PartySettings? by this::preferences

    // The dialog's rows that have no state above: current and stored value of each setting.
    val allLightsThresholdState = MutableLiveData<SettingUpdate>()

    val audibleThresholdState = MutableLiveData<SettingUpdate>()

    val strobeIntensityState = MutableLiveData<SettingUpdate>()

    val colorMixingState = MutableLiveData<SettingUpdate>()

    val colorMixingThresholdState = MutableLiveData<SettingUpdate>()


    val brightnessThresholdState = MutableLiveData<SettingValue>()


    val delayState = MutableLiveData<SettingValue>()


    val durationThresholdState = MutableLiveData<SettingValue>()


    val lastingEffectState = MutableLiveData<SettingValue>()


    val lightsOrderState = MutableLiveData<SettingValue>()

    val overallBrightnessState = MutableLiveData<SettingValue>()


    val applyResultState = MutableLiveData<SettingValue>()


    val deleteResultState = MutableLiveData<SettingValue>()

    val lightsState = MutableLiveData<SettingValue>()

    val hueLightsMessageState = MutableLiveData<SettingValue>()

    // The names the dialog's binding (DialogCustomBindingImpl) reads for the audible threshold,
    // lasting effect and colour mixing rows.
    @JvmField val applyResult: MutableLiveData<SettingUpdate> = audibleThresholdState

    @JvmField val deleteResult: MutableLiveData<SettingUpdate> = lastingEffectState

    @JvmField val statusMessage: MutableLiveData<SettingUpdate> = colorMixingState

    private val serviceConnection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The cast throws ClassCastException unless the binder is a FLuxService.LocalBinder.
            this@UserSettingsViewModel.mService = (service as FLuxService.LocalBinder).getService()
        }

        // mService keeps its last value after a disconnect.
        override fun onServiceDisconnected(name: ComponentName?) {
            // Do nothing
        }

    }

    /**
     * serviceConnection is declared above, so it is initialised before this block uses it.
     */
    init {
        app.bindService(
            Intent(
                app,
                FLuxService::class.java
            ),
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    override fun onCleared() {
        // Pairs with the bind in init, so the binding lasts exactly as long as this ViewModel.
        app.unbindService(serviceConnection)
    }

}
