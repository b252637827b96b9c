/*
 * Saves package settings, then applies their thresholds to the bound service.
 */
package app.settings.viewmodel

import app.party.model.PackageSettings

class SetPackageSettingsContinuation(
    private val viewModel: SettingsViewModel,
    private val settings: PackageSettings,
) {
    suspend operator fun invoke() {
        viewModel.repository.setPackageSettings(settings)
        // Throws if the lateinit service has not connected yet.
        val service = viewModel.mService
        service.updateThresholds(settings.audibleThreshold, settings.durationThreshold)
    }
}
