/*
 * Deletes every palette through the view model's repository on the IO dispatcher, off the main
 * thread.
 */
package app.lab.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RemoveAllPalettesCoroutine(private val viewModel: PalettesMemoryViewModel) {

  suspend fun execute() {
    withContext(Dispatchers.IO) { viewModel.repository.removeAllPalettes() }
  }
}
