/*
 * Stores the duration threshold unconverted, in a coroutine launched in viewModelScope.
 */
package app.settings.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun SettingsViewModel.updateDurationThreshold(durationThreshold: Float) = viewModelScope.launch {
    repository.updateDurationThreshold(durationThreshold)
}
