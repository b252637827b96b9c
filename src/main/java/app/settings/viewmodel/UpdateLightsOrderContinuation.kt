/*
 * Saves the lights' current order as ids into the entertainment area's settings, from a
 * viewModelScope coroutine.
 */
package app.settings.viewmodel

import androidx.lifecycle.viewModelScope
import app.hue.model.copy
import kotlinx.coroutines.launch

fun SettingsViewModel.updateLightsOrder() = viewModelScope.launch {
    // Nothing is saved while hueSettings holds null.
    hueSettings.value?.let { hueSettings ->
        // Store the lights in their current order
        val lightsOrder = lights.value!!.map { it.id }
        val updatedSettings = hueSettings.copy(lightOrder = lightsOrder)
        hueRepository.updateEntertainmentArea(updatedSettings)
    }
}
