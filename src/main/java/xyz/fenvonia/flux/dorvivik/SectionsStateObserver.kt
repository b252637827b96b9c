package xyz.fenvonia.flux.dorvivik

import android.view.View
import androidx.lifecycle.Observer
import app.flux.core.databinding.FragmentDorvivikBinding
import app.flux.core.dorvivik.model.Track
import app.dorvivik.exclusions.ui.SectionAdapter

/**
 * Observer that shows the spinner until a [Track] is loaded, then shows
 * the track layout and submits the track's sections to the adapter.
 *
 * @param binding binding holding the spinner and the track layout
 * @param adapter adapter for the section pages
 */
class SectionsStateObserver<T>(private val binding: FragmentDorvivikBinding,
                               private val adapter: SectionAdapter
)
    : Observer<T> {
    override fun onChanged(t: T) {
        // T must be a Track or null, or this cast throws.
        val track = t as Track?

        val progress = binding.dorvivikSectionsSpinner

        // INVISIBLE keeps the hidden view's space, so switching between spinner and track does not
        // shift the layout.
        if(track != null) {
            progress.visibility = View.INVISIBLE
            binding.dorvivikSectionsTrackLayout.visibility = View.VISIBLE
        } else {
            progress.visibility = View.VISIBLE
            binding.dorvivikSectionsTrackLayout.visibility = View.INVISIBLE
        }

        // Runs in both branches, passing null while no track is loaded.
        adapter.submitSections(track?.sections)
    }

}
