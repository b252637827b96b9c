/*
 * Stores the lasting effect as an Int, and toInt truncates, so 3.7 becomes 3.
 */
package app.settings.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun SettingsViewModel.updateLastingEffect(lastingEffect: Float) = viewModelScope.launch {
    repository.updateLastingEffect(lastingEffect.toInt())
}
