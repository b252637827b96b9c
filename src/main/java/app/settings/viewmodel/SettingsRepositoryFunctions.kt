/*
 * Extension functions that give each of SettingsRepository's stored operations a plain suspend
 * signature. Each builds its *Action object from the receiver and its arguments, with null as the
 * last argument. It then calls invokeSuspend(Unit) inside withContext, so the caller is suspended
 * until the body returns and resumes on its own dispatcher.
 */
package app.settings.viewmodel

import app.party.pattern.PartySettings
import app.player.model.UserSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Each function runs its stored body (the *Action classes) on the IO dispatcher.

suspend fun SettingsRepository.addNewUserSettings() {
    // The result of invokeSuspend is discarded here, so only the side effects of the stored body
    // count.
    withContext(Dispatchers.IO) { AddNewUserSettingsAction(this@addNewUserSettings, null).invokeSuspend(Unit) }
}

/**
 * invokeSuspend returns an untyped result, so the cast throws ClassCastException if the body
 * returns anything but a UserSettings, null included.
 */
suspend fun SettingsRepository.getUserSettings(index: Int): UserSettings =
    withContext(Dispatchers.IO) { GetUserSettingsAction(this@getUserSettings, index, null).invokeSuspend(Unit) as UserSettings }

/**
 * Same cast rule as getUserSettings: anything other than a PartySettings from the body fails at
 * the cast.
 */
suspend fun SettingsRepository.getCurrentSettings(): PartySettings =
    withContext(Dispatchers.IO) { GetCurrentSettingsAction(this@getCurrentSettings, null).invokeSuspend(Unit) as PartySettings }

suspend fun SettingsRepository.saveCurrentSettings(id: Int, name: String, settings: PartySettings) {
    // The arguments id, name and settings are passed to the action in the same order they arrive.
    withContext(Dispatchers.IO) { SaveCurrentSettingsAction(this@saveCurrentSettings, id, name, settings, null).invokeSuspend(Unit) }
}

suspend fun SettingsRepository.applyUserSettings(settings: UserSettings) {
    withContext(Dispatchers.IO) { ApplyUserSettingsAction(this@applyUserSettings, settings, null).invokeSuspend(Unit) }
}

suspend fun SettingsRepository.deleteSettings(id: Int) {
    withContext(Dispatchers.IO) { DeleteSettingsAction(this@deleteSettings, id, null).invokeSuspend(Unit) }
}
