package xyz.fenvonia.flux.dorvivik

import androidx.lifecycle.Observer
import app.dorvivik.exclusions.ui.SectionAdapter
import app.model.palette.ColorPalette

/**
 * Observer that hands new palettes to the adapter and rebinds its pages.
 *
 * @param adapter adapter for the section pages
 */
class PitchesObserver<T>(private val adapter: SectionAdapter)
    : Observer<T> {
    override fun onChanged(t: T) {
        // Unchecked cast, so element types are not verified here.
        val pitches = t as List<ColorPalette>

        adapter.apply {
            palettes = pitches
            // Every page is rebound because palettes are not tied to single items.
            notifyDataSetChanged()
        }
    }
}
