/*
 * Stores the all-lights threshold as an Int, and toInt truncates, so 42.9 becomes 42.
 */
package app.settings.viewmodel

class UpdateAllLightsThresholdContinuation(
    private val viewModel: SettingsViewModel,
    private val threshold: Float,
) {
    suspend operator fun invoke() {
        viewModel.repository.setAllLightsThreshold(threshold.toInt())
    }
}
