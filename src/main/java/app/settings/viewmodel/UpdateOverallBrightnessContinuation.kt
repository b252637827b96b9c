/*
 * Stores the overall brightness, widened from Float to Double, in a viewModelScope coroutine.
 */
package app.settings.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun SettingsViewModel.updateOverallBrightness(overallBrightness: Float) = viewModelScope.launch {
    repository.updateOverallBrightness(overallBrightness.toDouble())
}
