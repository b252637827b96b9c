package app.settings.viewmodel

import app.party.pattern.PartySettings as CCSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Stores [settings] under the id of the loaded user settings and the current name. */
suspend fun UserSettingsViewModel.saveSettings(settings: CCSettings) {
    // Both values are read before the IO switch, and a null in either throws before anything is
    // saved.
    val id = this.userSettings!!.id
    val name = this.name.value!!
    withContext(Dispatchers.IO) {
        repository.saveCurrentSettings(
            id = id,
            name = name,
            settings = settings
        )
    }
}
