/*
 * Stores the delay, truncated toward zero by toLong, so 2.9 becomes 2.
 */
package app.settings.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun SettingsViewModel.updateDelay(delay: Float) = viewModelScope.launch {
    repository.updateDelay(delay.toLong())
}
