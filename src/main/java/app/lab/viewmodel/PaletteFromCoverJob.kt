/*
 * When the current track has a cover URI, loads that bitmap and generates a palette of up to
 * twelve filtered colours asynchronously, reported to PaletteListener.
 */
package app.lab.viewmodel

import androidx.palette.graphics.Palette
import app.model.palette.ColorFilter

class PaletteFromCoverJob(val viewModel: LabViewModel
) {
  suspend operator fun invoke() {
    viewModel.coverUri.value?.let {
      viewModel.coverLoader
          .loadCoverBitmap(it) {
            Palette.Builder(it)
                .addFilter(ColorFilter.STRICT_FILTER)
                .maximumColorCount(12)
                .generate(PaletteListener(callback = this)) }
    }
  }
}
