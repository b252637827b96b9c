/*
 * Sends each new list of entertainment areas to the adapter and shows the tap hint only when the
 * list holds at least one area.
 */
package xyz.fenvonia.flux.connectivity

import android.view.View
import androidx.lifecycle.Observer
import app.flux.core.databinding.FragmentConnectivityBinding
import app.hue.adapter.EntertainmentAreaAdapter
import app.hue.model.HueEntertainmentArea

class EntertainmentAreasObserver(private val adapter: EntertainmentAreaAdapter,private val binding: FragmentConnectivityBinding) :
    Observer<List<HueEntertainmentArea>> {
    override fun onChanged(entertainmentAreaList: List<HueEntertainmentArea>) {
        adapter.submitList(entertainmentAreaList)
        // An empty list sets GONE, so the hint takes no space under the empty list.
        binding.tapEareaText.visibility =
            if (entertainmentAreaList.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
