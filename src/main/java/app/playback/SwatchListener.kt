/*
 * Fills a cover palette up to twelve colours and saves it for the current track. When generation
 * yields at least two swatches, onGenerated launches on the service scope, pads the list by
 * cycling the swatches in descending population order, then stores their RGB values through the
 * lab repository on the IO dispatcher.
 */
package app.playback

import androidx.palette.graphics.Palette
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SwatchListener(private val parent: PaletteCallback) : Palette.PaletteAsyncListener {
    override fun onGenerated(palette: Palette?) {
        if (palette != null) {
            if (palette.swatches.size > 1) {
                parent.owner.service.coroutineScope.launch {
                    val swatchs = ArrayList(palette.swatches)
                    var i = -1
                    // cycles endlessly through the swatches, most populous first
                    val asciiList = sequence {
                        while (true) {
                            i = if (i == swatchs.size - 1) 0 else i + 1
                            yield(swatchs.sortedWith(SwatchPopulationComparator())[i])
                        }
                    }
                    // With swatches of populations 50, 30 and 10, nine are appended as 50, 30, 10,
                    // 50, 30, 10, 50, 30, 10, reaching twelve; a list of twelve or more is saved
                    // unchanged.
                    if (swatchs.size < 12) swatchs.addAll(asciiList.take(12 - swatchs.size).toList())

                    withContext(Dispatchers.IO) {
                        parent.owner.service.labRepository
                            .updateTrackCoverPalette(
                                palette = swatchs.map { it.rgb },
                                id = parent.track.id
                            )
                    }
                }
            }
        }

    }

    class SwatchPopulationComparator : Comparator<Palette.Swatch> {
        override fun compare(swatch1: Palette.Swatch, swatch2: Palette.Swatch): Int {
            // Arguments are compared in reverse, so larger populations sort first.
            return swatch2.population.compareTo(swatch1.population)
        }
    }
}
