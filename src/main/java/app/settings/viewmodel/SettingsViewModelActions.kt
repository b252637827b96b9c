/*
 * Fire-and-forget entry points for the settings screen, each building its *Continuation with the
 * receiver and its argument and invoking it. Each one returns the launched Job.
 */
package app.settings.viewmodel

import androidx.lifecycle.viewModelScope
import app.party.model.PackageSettings
import kotlinx.coroutines.launch

// The screen's calls that run a stored body (the *Continuation classes) in the view model's scope.

fun SettingsViewModel.updateAllLightsThreshold(threshold: Float) = viewModelScope.launch {
    // Each call launches its own coroutine in viewModelScope, which is cancelled when the view
    // model is cleared. Nothing here waits for or cancels an earlier call, so two quick slider
    // changes start two coroutines.
    UpdateAllLightsThresholdContinuation(this@updateAllLightsThreshold, threshold)()
}

fun SettingsViewModel.updateAudibleThreshold(threshold: Float) = viewModelScope.launch {
    UpdateAudibleThresholdContinuation(this@updateAudibleThreshold, threshold)()
}

fun SettingsViewModel.addNewUserSettings() = viewModelScope.launch {
    AddNewUserSettingsContinuation(this@addNewUserSettings)()
}

fun SettingsViewModel.setPackageSettings(settings: PackageSettings) = viewModelScope.launch {
    SetPackageSettingsContinuation(this@setPackageSettings, settings)()
}
