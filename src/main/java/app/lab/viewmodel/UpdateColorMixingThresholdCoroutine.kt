package app.lab.viewmodel

import app.party.model.SetColorMixingThresholdAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hands the new value to the palette repository on the IO dispatcher.
 */
internal class UpdateColorMixingThresholdCoroutine(
  private val viewModel: LabViewModel,
  private val threshold: Float
) {
  suspend fun execute() {
    // The threshold is passed as given, with no range check here; runs on IO.
    withContext(Dispatchers.IO) { SetColorMixingThresholdAction(viewModel.paletteRepository, threshold, null).invokeSuspend(Unit) }
  }
}
