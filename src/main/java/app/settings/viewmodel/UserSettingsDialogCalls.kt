package app.settings.viewmodel

import app.party.pattern.PartySettings
import app.player.model.UserSettings

// The user-settings dialog's two bar buttons: confirm applies the stored set, save stores the
// current party settings into it.
fun UserSettingsViewModel.confirmSettings(settings: UserSettings) = applySettings(settings)

suspend fun UserSettingsViewModel.savePreferences(preferences: PartySettings) = saveSettings(preferences)
