/*
 * Receives the generated palette and, if it has at least two swatches, pads the list to twelve by
 * cycling through the swatches by population. It then publishes their RGB values to
 * paletteColorsHolder on the main thread.
 */
package app.lab.viewmodel

import androidx.palette.graphics.Palette
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaletteListener(val callback: PaletteFromCoverJob
) : Palette.PaletteAsyncListener {
  override fun onGenerated(palette: Palette?) {
    if (palette != null && palette.swatches.size > 1) {
      callback.viewModel.viewModelScope.launch {
        val colors = ArrayList<Palette.Swatch>()
        colors.addAll(palette.swatches)

        // Cycles endlessly through the swatches, most populous first, to pad the palette to 12 colors
        var colorIndex = -1
        val colorsSequence = sequence<Palette.Swatch> {
          while (true) {
            // Wraps to 0 after the last index. The size stays fixed because take(...).toList()
            // finishes before addAll changes colors.
            colorIndex = if (colorIndex == colors.size - 1) 0 else colorIndex + 1
            yield(colors.sortedWith(SwatchComparator)[colorIndex])
          }
        }
        if (colors.size < 12) {
          // Example: 5 swatches get 7 padding entries, at sorted positions 0,1,2,3,4,0,1, after
          // the 5 originals in palette order.
          colors.addAll(colorsSequence.take(12 - colors.size).toList())
        }

        withContext(Dispatchers.Main) {
          callback.viewModel.paletteColorsHolder.value = colors.map { it.rgb }.toMutableList()
        }
      }
    }
  }

  // Orders swatches by population, largest first
  object SwatchComparator : Comparator<Palette.Swatch> {
    override fun compare(first: Palette.Swatch, second: Palette.Swatch): Int {
      return compareValues(second.population, first.population)
    }
  }
}
