/*
 * Asks the view model's settings repository to add new user settings.
 */
package app.settings.viewmodel

class AddNewUserSettingsContinuation(private val viewModel: SettingsViewModel) {
    suspend operator fun invoke() {
        viewModel.settingsRepository.addNewUserSettings()
    }
}
