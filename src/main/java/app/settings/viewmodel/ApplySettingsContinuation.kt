package app.settings.viewmodel

import androidx.lifecycle.viewModelScope
import app.player.model.UserSettings
import kotlinx.coroutines.launch

fun UserSettingsViewModel.applySettings(settings: UserSettings) = viewModelScope.launch {
    repository.saveSettings(settings)
    // Reached only after the save returns; throws if mService has not connected yet.
    mService.updateThresholds(settings.audibleThreshold, settings.durationThreshold)
}
