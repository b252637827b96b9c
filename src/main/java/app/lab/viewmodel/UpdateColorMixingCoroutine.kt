package app.lab.viewmodel

import app.party.model.SetColorMixingAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hands the new value to the palette repository on the IO dispatcher.
 */
internal class UpdateColorMixingCoroutine(
  private val viewModel: LabViewModel,
  private val enabled: Boolean
) {
  suspend fun execute() {
    // Switches to IO, so the caller's dispatcher, such as Main, is not blocked.
    withContext(Dispatchers.IO) { SetColorMixingAction(viewModel.paletteRepository, enabled, null).invokeSuspend(Unit) }
  }
}
