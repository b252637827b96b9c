/*
 * Deletes one palette, passing the given Int unchanged to the view model's repository on the IO
 * dispatcher.
 */
package app.lab.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RemovePaletteCoroutine(private val viewModel: PalettesMemoryViewModel, private val paletteIndex: Int) {

  suspend fun execute() {
    withContext(Dispatchers.IO) { viewModel.repository.removePalette(paletteIndex) }
  }
}
