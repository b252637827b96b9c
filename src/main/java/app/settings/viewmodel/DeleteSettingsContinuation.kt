/*
 * Launches a coroutine in viewModelScope that deletes the stored set by its id.
 */
package app.settings.viewmodel

import androidx.lifecycle.viewModelScope
import app.player.model.UserSettings
import kotlinx.coroutines.launch

fun UserSettingsViewModel.deleteSettings(settings: UserSettings) = viewModelScope.launch {
    repository.deleteSettings(settings.id)
}
