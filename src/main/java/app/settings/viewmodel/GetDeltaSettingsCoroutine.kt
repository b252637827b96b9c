/*
 * Compares the app's current settings with one stored set of user settings and publishes a
 * side-by-side view of them to the view model's observable states. Both records are read on the IO
 * dispatcher, one after the other. Each setting is then converted into two display strings, one
 * for the current value and one for the stored value, plus a flag that says whether the raw values
 * differ. The two records are kept on the view model at the end, and saveSettings relies on that:
 * it reads the stored id and the published name.
 */
package app.settings.viewmodel

import app.hue.effect.ScanLevel
import app.flux.util.linearToIntFloor
import app.flux.util.lerpClamped
import app.flux.util.roundedLerpFloat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.fenvonia.flux.R

/**
 * Loads the current settings and the stored user settings at [index] and publishes,
 * for every setting, both formatted values and whether they differ.
 */
suspend fun UserSettingsViewModel.getDeltaSettings(
    index: Int
) {
    // The current settings are read first, then the stored ones; the second read starts only after
    // the first returns, so the two calls never overlap.
    val preferences = withContext(Dispatchers.IO) {
        repository.getCurrentSettings()
    }

    val settings = withContext(Dispatchers.IO) {
        repository.getUserSettings(index = index)
    }


    // saveSettings reads this value back with a non-null assertion, so the stored name must be
    // published before any save.
    this.name.value = settings.name

    // The first argument of every SettingUpdate below is built from the current settings and the
    // second from the stored ones, using the same format string, so the two strings can be
    // compared directly.
    this.allLightsThresholdState.value =
        SettingUpdate(
            app.resources.getString(R.string.all_lights_setting_selected).format(
                preferences.allLightsThreshold
            ),
            app.resources.getString(R.string.all_lights_setting_selected).format(
                settings.allLightsThreshold
            ),
            preferences.allLightsThreshold != settings
                .allLightsThreshold
        )


    // The changed flag compares the raw thresholds, not the converted integers, so two values that
    // display the same number can still be marked as changed.
    this.brightnessThresholdState.value =
        SettingUpdate(
            app.resources.getString(R.string.brightness_setting_selected).format(
                linearToIntFloor(0.0, 1.0, 100.0, 0.0, preferences.brightnessThreshold)
            ),
            app.resources.getString(R.string.brightness_setting_selected).format(
                linearToIntFloor(0.0, 1.0, 100.0, 0.0, settings.brightnessThreshold)
            ),
            preferences.brightnessThreshold != settings.brightnessThreshold
        )

    // The same linearToIntFloor arguments are applied to both values, so both strings use one
    // scale.
    this.overallBrightnessState.value =
        SettingUpdate(
            app.resources.getString(R.string.overall_brightness_setting_selected).format(
                linearToIntFloor(0.01, 1.0, 1.0, 100.0, preferences.overallBrightness)
            ),
            app.resources.getString(R.string.overall_brightness_setting_selected).format(
                linearToIntFloor(0.01, 1.0, 1.0, 100.0, settings.overallBrightness)
            ),
            preferences.overallBrightness != settings.overallBrightness
        )

    // f only gives the negative bound passed to both lerpClamped calls, so the current and stored
    // audio thresholds are scaled alike.
    val f = 60f
    // toInt truncates the lerpClamped result toward zero before it is formatted.
    this.audibleThresholdState.value = SettingUpdate(
        app.resources.getString(R.string.audible_setting_selected).format(
            lerpClamped(
                0.0f,
                -f,
                0.0f,
                100f,
                preferences.audibleThreshold,
                false
            ).toInt()
        ),
        app.resources.getString(R.string.audible_setting_selected).format(
            lerpClamped(
                0.0f,
                -f,
                0.0f,
                100f,
                settings.audibleThreshold,
                false
            ).toInt()
        ),
        preferences.audibleThreshold != settings.audibleThreshold
    )


    // Multiplying by 1000 and truncating turns the threshold into a whole number, for example 0.25
    // becomes 250 and 0.2509 also becomes 250.
    this.durationThresholdState.value = SettingUpdate(
        app.resources.getString(R.string.duration_setting_selected).format(
            (1000 * preferences.durationThreshold).toInt()
        ),
        app.resources.getString(R.string.duration_setting_selected).format(
            (1000 * settings.durationThreshold).toInt()
        ),
        preferences.durationThreshold != settings.durationThreshold
    )

    // Used as an expression, when must cover every ScanLevel value, so each level has its own
    // label and no fallback is needed.
    this.strobeIntensityState.value =
        SettingUpdate(
            when (preferences.strobeIntensity) {
                ScanLevel.LOW -> {
                    this.app.resources.getString(R.string.strobe_intensity_low)
                }
                ScanLevel.MEDIUM -> {
                    this.app.resources.getString(R.string.strobe_intensity_medium)
                }
                ScanLevel.HIGH -> {
                    this.app.resources.getString(R.string.strobe_intensity_high)
                }
            },
            when (settings.strobeIntensity) {
                ScanLevel.LOW -> {
                    this.app.resources.getString(R.string.strobe_intensity_low)
                }
                ScanLevel.MEDIUM -> {
                    this.app.resources.getString(R.string.strobe_intensity_medium)
                }
                ScanLevel.HIGH -> {
                    this.app.resources.getString(R.string.strobe_intensity_high)
                }
            },
            preferences.strobeIntensity.index != settings.strobeIntensity.index
        )

    // Values 0 to 3 each have their own text, and any other value falls into the else branch, so
    // both 7 and -1 show lasting_effect_text_4.
    this.lastingEffectState.value =
        SettingUpdate(
            when (preferences.lastingEffect) {
                0 -> {
                    this.app.resources.getString(R.string.lasting_effect_text_0)
                }
                1 -> {
                    this.app.resources.getString(R.string.lasting_effect_text_1)
                }
                2 -> {
                    this.app.resources.getString(R.string.lasting_effect_text_2)
                }

                3 -> {
                    this.app.resources.getString(R.string.lasting_effect_text_3)
                }
                else -> {
                    this.app.resources.getString(R.string.lasting_effect_text_4)
                }
            },
            when (settings.lastingEffect) {
                0 -> {
                    this.app.resources.getString(R.string.lasting_effect_text_0)
                }
                1 -> {
                    this.app.resources.getString(R.string.lasting_effect_text_1)
                }
                2 -> {
                    this.app.resources.getString(R.string.lasting_effect_text_2)
                }
                3 -> {
                    this.app.resources.getString(R.string.lasting_effect_text_3)
                }
                else -> {
                    this.app.resources.getString(R.string.lasting_effect_text_4)
                }
            },
            preferences.lastingEffect != settings.lastingEffect
        )

    // toInt drops any fractional part, so the displayed delays can match while the flag still
    // reports a difference.
    this.delayState.value =
        SettingUpdate(
            app.resources.getString(R.string.delay_setting_selected).format(
                preferences.delay.toInt()
            ),
            app.resources.getString(R.string.delay_setting_selected).format(
                settings.delay.toInt()
            ),
            preferences.delay != settings.delay
        )


    // The checkbox state is shown as one of two fixed strings for each side; the flag is true only
    // when exactly one side is enabled.
    this.colorMixingState.value = SettingUpdate(
        if (preferences.colorMixing) {
            app.resources.getString(R.string.colormixing_checkbox_checked)
        } else {
            app.resources.getString(R.string.colormixing_checkbox_unchecked)
        },
        if (settings.colorMixing) {
            app.resources.getString(R.string.colormixing_checkbox_checked)
        } else
            app.resources.getString(R.string.colormixing_checkbox_unchecked),
        preferences.colorMixing != settings.colorMixing
    )
    // The rounded result of roundedLerpFloat is also passed through toInt before formatting, and
    // both sides use identical range arguments.
    this.colorMixingThresholdState.value = SettingUpdate(
        app.resources.getString(R.string.colormixing_setting_selected).format(
            roundedLerpFloat(
                0.01f,
                0.99f,
                1.0f,
                99.0f,
                preferences.colorMixingThreshold
            ).toInt()
        ),
        app.resources.getString(R.string.colormixing_setting_selected).format(
            roundedLerpFloat(
                0.01f,
                0.99f,
                1.0f,
                99.0f,
                settings.colorMixingThreshold
            ).toInt()
        ),
        preferences.colorMixingThreshold != settings.colorMixingThreshold
    )

    // These are stored only after every state has been published, and saveSettings reads the id
    // from userSettings, so a save needs this function to have finished first.
    this.userPreferences = preferences
    this.userSettings = settings
}
