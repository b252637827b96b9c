/*
 * Launches a viewModelScope coroutine that stores the brightness threshold, widened from Float to
 * Double.
 */
package app.settings.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun SettingsViewModel.updateBrightnessThreshold(brightnessThreshold: Float) = viewModelScope.launch {
    repository.updateBrightnessThreshold(brightnessThreshold.toDouble())
}
