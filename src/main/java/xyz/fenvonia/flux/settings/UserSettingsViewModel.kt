/*
 * Shows how one stored user settings profile differs from the global settings, and keeps a bound
 * connection to FLuxService for as long as the view model lives. observeSettings combines the
 * repository's global settings flow with the flow for one profile id. On each emission where the
 * profile exists, it rebuilds an eleven-row list of SettingItem entries. Each entry holds a label,
 * the formatted global value, the formatted profile value and a diff flag. The list and the
 * profile name are published as Compose state, which the UI reads. The service is bound in init
 * and unbound in onCleared.
 */
package xyz.fenvonia.flux.settings

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import entity.UserSettings
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import model.Settings
import repository.SettingItem
import repository.SettingsRepository
import util.RangeMath
import java.lang.ref.WeakReference
import xyz.fenvonia.flux.FLuxService
import xyz.fenvonia.flux.R

/**
 * The Application is used both for resolving string resources and as the Context that binds and
 * unbinds the service.
 */
class UserSettingsViewModel(
    private val app: Application,
    private val settingsRepository: SettingsRepository,
) : AndroidViewModel(app) {
    /**
     * Holds the latest global settings and profile from the combined flow; both are written only
     * when the profile side is non-null.
     */
    private var currentSettings: Settings? = null
    private var userSettings: UserSettings? = null
    /**
     * Compose state holding the name of the observed profile; it stays empty until a non-null
     * profile has arrived.
     */
    val profileName = mutableStateOf("")
    /**
     * The service is held through a WeakReference, so get() can return null once the service
     * object is gone, even while this property is initialized.
     */
    lateinit var mService: WeakReference<FLuxService>
    /**
     * Stays null until the first emission with a non-null profile; after that, each such emission
     * replaces the whole list rather than editing it.
     */
    val settingsItems = mutableStateOf<List<SettingItem>?>(null)

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(
            className: ComponentName?,
            binder: IBinder?,
        ) {
            // The cast expects the service's own LocalBinder, which only works when the service
            // runs in the same process as this view model.
            val b = binder as FLuxService.LocalBinder
            mService = WeakReference(b.getService())
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // The reference is cleared but not reassigned, so later reads of mService see a
            // WeakReference whose get() returns null until the next connection.
            mService.clear()
        }
    }

    /**
     * BIND_AUTO_CREATE starts the service if it is not running and keeps it alive while this
     * binding exists; onCleared releases the binding.
     */
    init {
        app.bindService(
            Intent(
                app,
                FLuxService::class.java,
            ),
            serviceConnection,
            Context.BIND_AUTO_CREATE,
        )
    }

    /**
     * Launches the collection in viewModelScope, so it runs until the view model is cleared. Each
     * call starts one more collector for the given id.
     */
    suspend fun observeSettings(userSettingId: Int) {
        val settingsFlow = settingsRepository.getSettingsFlow()
        val userSettingsFlow = settingsRepository.getUserSettingsFlow(userSettingId)

        // combine waits until both flows have emitted once, then emits the latest pair whenever
        // either side changes. A global settings change therefore rebuilds the list too.
        combine(
            settingsFlow,
            userSettingsFlow,
        ) { x, y -> Pair(x, y) }.onEach {
            // A null profile, for example a deleted or missing id, skips the update entirely. In
            // that case settingsItems and profileName keep their previous values.
            it.second?.let { userSettingsData ->
                currentSettings = it.first
                userSettings = userSettingsData
                profileName.value = userSettingsData.name

                val settings = mutableListOf<SettingItem>()
                // Every row passes the global value first and the profile value second; diff
                // compares the raw values, not the formatted strings.
                settings.add(
                    SettingItem(
                        app.getString(R.string.user_setting_min_overall_brightness),
                        app.getString(R.string.percentage_int).format(
                            RangeMath.map(
                                0.0,
                                1.0,
                                0.0,
                                100.0,
                                it.first.minOverallBrightness.toDouble(),
                            ),
                        ),
                        app.getString(R.string.percentage_int).format(
                            RangeMath.map(
                                0.0,
                                1.0,
                                0.0,
                                100.0,
                                userSettingsData.minOverallBrightness.toDouble(),
                            ),
                        ),
                        diff = it.first.minOverallBrightness != userSettingsData.minOverallBrightness,
                    ),
                )

                settings.add(
                    SettingItem(
                        app.getString(R.string.user_setting_max_overall_brightness),
                        app.getString(R.string.percentage_int).format(
                            RangeMath.map(
                                0.0,
                                1.0,
                                0.0,
                                100.0,
                                it.first.maxOverallBrightness.toDouble(),
                            ),
                        ),
                        app.getString(R.string.percentage_int).format(
                            RangeMath.map(
                                0.0,
                                1.0,
                                0.0,
                                100.0,
                                userSettingsData.maxOverallBrightness.toDouble(),
                            ),
                        ),
                        diff = it.first.maxOverallBrightness != userSettingsData.maxOverallBrightness,
                    ),
                )

                // Unlike the overall brightness rows, this threshold is passed to RangeMath.map
                // with its second pair of bounds given as 100.0 then 0.0.
                settings.add(
                    SettingItem(
                        app.getString(R.string.user_setting_brightness_threshold),
                        app.getString(R.string.brightness_setting_selected).format(
                            RangeMath.map(
                                0.0,
                                1.0,
                                100.0,
                                0.0,
                                it.first.brightnessThreshold.toDouble(),
                            ),
                        ),
                        app.getString(R.string.brightness_setting_selected).format(
                            RangeMath.map(
                                0.0,
                                1.0,
                                100.0,
                                0.0,
                                userSettingsData.brightnessThreshold.toDouble(),
                            ),
                        ),
                        diff = it.first.brightnessThreshold != userSettingsData.brightnessThreshold,
                    ),
                )

                settings.add(
                    SettingItem(
                        app.getString(R.string.user_setting_all_lights_threshold),
                        app.getString(R.string.all_lights_setting_selected).format(
                            it.first.allLightsThreshold,
                        ),
                        app.getString(R.string.all_lights_setting_selected).format(
                            userSettingsData.allLightsThreshold,
                        ),
                        diff = it.first.allLightsThreshold != userSettingsData.allLightsThreshold,
                    ),
                )

                // This row passes float bounds 0 and -60, then 0 and 100, plus a trailing false
                // argument. The result is truncated with toInt before formatting.
                settings.add(
                    SettingItem(
                        app.getString(R.string.user_setting_audible_threshold),
                        app.getString(R.string.audible_setting_selected).format(
                            RangeMath.map(
                                0.0f,
                                -60.0f,
                                0.0f,
                                100.0f,
                                it.first.audibleThreshold,
                                false,
                            ).toInt(),
                        ),
                        app.getString(R.string.audible_setting_selected).format(
                            RangeMath.map(
                                0.0f,
                                -60.0f,
                                0.0f,
                                100.0f,
                                userSettingsData.audibleThreshold,
                                false,
                            ).toInt(),
                        ),
                        diff = it.first.audibleThreshold != userSettingsData.audibleThreshold,
                    ),
                )

                // The threshold is scaled by 1000 and truncated: 0.25 gives 250. Because diff
                // compares the unscaled floats, 0.2501 and 0.2502 both show 250 but are still
                // flagged as different.
                settings.add(
                    SettingItem(
                        app.getString(R.string.user_setting_duration_threshold),
                        app.getString(R.string.duration_setting_selected).format(
                            (it.first.durationThreshold * 1000f).toInt(),
                        ),
                        app.getString(R.string.duration_setting_selected).format(
                            (userSettingsData.durationThreshold * 1000f).toInt(),
                        ),
                        diff = it.first.durationThreshold != userSettingsData.durationThreshold,
                    ),
                )

                // The when has no else branch, so it must cover every StrobeIntensityMode value
                // for this to compile. A new mode would need a branch in both of these
                // expressions.
                settings.add(
                    SettingItem(
                        app.getString(R.string.user_setting_strobe_intensity),
                        when (it.first.strobeIntensity) {
                            StrobeIntensityMode.Low -> {
                                app.resources.getString(
                                    R.string.strobe_intensity_low,
                                )
                            }

                            StrobeIntensityMode.Medium -> {
                                app.resources.getString(
                                    R.string.strobe_intensity_medium,
                                )
                            }

                            StrobeIntensityMode.High -> {
                                app.resources.getString(
                                    R.string.strobe_intensity_high,
                                )
                            }
                        },
                        when (userSettingsData.strobeIntensity) {
                            StrobeIntensityMode.Low -> {
                                app.resources.getString(
                                    R.string.strobe_intensity_low,
                                )
                            }

                            StrobeIntensityMode.Medium -> {
                                app.resources.getString(
                                    R.string.strobe_intensity_medium,
                                )
                            }

                            StrobeIntensityMode.High -> {
                                app.resources.getString(
                                    R.string.strobe_intensity_high,
                                )
                            }
                        },
                        diff = it.first.strobeIntensity.level != userSettingsData.strobeIntensity.level,
                    ),
                )

                // Values 0 to 3 pick their own text. Any other value, negative or above 3 (7, for
                // example), falls through to the fifth text.
                settings.add(
                    SettingItem(
                        app.getString(R.string.user_setting_lasting_effect),
                        when (it.first.lastingEffect) {
                            0 -> {
                                app.resources.getString(R.string.lasting_effect_text_0)
                            }

                            1 -> {
                                app.resources.getString(R.string.lasting_effect_text_1)
                            }

                            2 -> {
                                app.resources.getString(R.string.lasting_effect_text_2)
                            }

                            3 -> {
                                app.resources.getString(R.string.lasting_effect_text_3)
                            }

                            else -> {
                                app.resources.getString(R.string.lasting_effect_text_4)
                            }
                        },
                        when (userSettingsData.lastingEffect) {
                            0 -> {
                                app.resources.getString(R.string.lasting_effect_text_0)
                            }

                            1 -> {
                                app.resources.getString(R.string.lasting_effect_text_1)
                            }

                            2 -> {
                                app.resources.getString(R.string.lasting_effect_text_2)
                            }

                            3 -> {
                                app.resources.getString(R.string.lasting_effect_text_3)
                            }

                            else -> {
                                app.resources.getString(R.string.lasting_effect_text_4)
                            }
                        },
                        diff = it.first.lastingEffect != userSettingsData.lastingEffect,
                    ),
                )

                // toInt truncates toward zero, so a delay of 2.2 and one of 2.8 both display as 2.
                // The diff flag still marks them as different.
                settings.add(
                    SettingItem(
                        app.getString(R.string.user_setting_delay),
                        app.getString(R.string.delay_setting_selected).format(
                            it.first.delay.toInt(),
                        ),
                        app.getString(R.string.delay_setting_selected).format(
                            userSettingsData.delay.toInt(),
                        ),
                        diff = it.first.delay != userSettingsData.delay,
                    ),
                )

                // This row shows the flag as enabled or disabled text for each side.
                settings.add(
                    SettingItem(
                        app.getString(R.string.user_setting_colormixing),
                        if (it.first.colorMixing) {
                            app.resources.getString(R.string.enabled)
                        } else {
                            app.resources.getString(R.string.disabled)
                        },
                        if (userSettingsData.colorMixing) {
                            app.resources.getString(R.string.enabled)
                        } else {
                            app.resources.getString(R.string.disabled)
                        },
                        diff = it.first.colorMixing != userSettingsData.colorMixing,
                    ),
                )

                // This row maps the threshold through RangeMath.map with bounds 0.01 to 0.99 and 1
                // to 99, then truncates the result to an Int for the format string.
                settings.add(
                    SettingItem(
                        app.getString(R.string.user_setting_colormixing_threshold),
                        app.getString(R.string.colormixing_setting_selected).format(
                            RangeMath.map(
                                0.01f,
                                0.99f,
                                1.0f,
                                99.0f,
                                it.first.colorMixingThreshold,
                            ).toInt(),
                        ),
                        app.getString(R.string.colormixing_setting_selected).format(
                            RangeMath.map(
                                0.01f,
                                0.99f,
                                1.0f,
                                99.0f,
                                userSettingsData.colorMixingThreshold,
                            ).toInt(),
                        ),
                        diff = it.first.colorMixingThreshold != userSettingsData.colorMixingThreshold,
                    ),
                )

                // The finished list is assigned in one step, so the UI never sees a partly built
                // list.
                settingsItems.value = settings
            }
        }.launchIn(viewModelScope)
    }

    /**
     * This unbinding pairs with the bindService call in init. Without it the view model would leak
     * the connection and could keep the service running.
     */
    override fun onCleared() {
        app.unbindService(serviceConnection)
    }
}
