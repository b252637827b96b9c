/*
 * Saves the current colours under the current name on the IO dispatcher. Then, on the main thread,
 * it posts a confirmation built from that name and resets both holders.
 */
package app.lab.viewmodel

import app.lab.repository.CreatePaletteContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.fenvonia.flux.R

class SavePaletteColorJob(val viewModel: LabViewModel
) {
  suspend operator fun invoke() {
    val labRepository = viewModel.labRepository
    // LabViewModel's init sets both holders, so these assertions hold unless something later
    // stores null.
    val colors = viewModel.paletteColorsHolder.value!!
    val name = viewModel.paletteNameHolder.value!!
    withContext(Dispatchers.IO) {
      labRepository.createPalette(name, colors)
    }
    withContext(Dispatchers.Main) {
      val resources = viewModel.app.resources
      val msgFormat = resources.getString(R.string.create_palette_setting_done)
      // Reads the name before it is cleared below, so the message names the saved palette.
      val message = msgFormat.format(viewModel.paletteNameHolder.value)
      viewModel.savedMessage.value = message
      viewModel.paletteColorsHolder.value = arrayListOf(-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1)
      viewModel.paletteNameHolder.value = ""
    }
  }
}
