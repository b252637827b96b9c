/*
 * Stores the given Float audible threshold through the view model's party repository.
 */
package app.settings.viewmodel

class UpdateAudibleThresholdContinuation(
    private val viewModel: SettingsViewModel,
    private val threshold: Float,
) {
    suspend operator fun invoke() {
        viewModel.repository.setAudibleThreshold(threshold)
    }
}
