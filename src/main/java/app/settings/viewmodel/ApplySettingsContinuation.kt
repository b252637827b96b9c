package app.settings.viewmodel

import androidx.lifecycle.viewModelScope
import app.player.model.UserSettings
import kotlinx.coroutines.launch

fun UserSettingsViewModel.applySettings(settings: UserSettings) = viewModelScope.launch {
    repository.applyUserSettings(settings)
    // Reached only after the set is applied; throws if mService has not connected yet.
    mService.updateThresholds(settings.audibleThreshold, settings.durationThreshold)
}
