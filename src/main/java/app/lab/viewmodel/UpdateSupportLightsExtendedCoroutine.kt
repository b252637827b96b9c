package app.lab.viewmodel

import app.party.model.SetSupportLightsExtendedAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hands the new value to the palette repository on the IO dispatcher.
 */
internal class UpdateSupportLightsExtendedCoroutine(
  private val viewModel: LabViewModel,
  private val enabled: Boolean
) {
  suspend fun execute() {
    withContext(Dispatchers.IO) { SetSupportLightsExtendedAction(viewModel.paletteRepository, enabled, null).invokeSuspend(Unit) }
  }
}
