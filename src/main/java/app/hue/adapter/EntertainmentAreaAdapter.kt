/*
 * Lists entertainment areas, and each row holds a nested list of that area's lights.
 * onCreateViewHolder gives each row's inner RecyclerView its own AreaLightAdapter once.
 * onBindViewHolder then sets the area and the click holder on the binding and submits the area's
 * lights to that inner adapter. HueItemDiffCallback decides which area rows are rebound.
 */
package app.hue.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.hue.model.HueEntertainmentArea
import app.ui.binding.EareaBinding
import xyz.fenvonia.flux.R

/**
 * The stored bridge's entertainment areas, the active one highlighted; a tap hands the area to the
 * click holder.
 */
class EntertainmentAreaAdapter(private val clickHolder: HueItemClickHolder) :
    ListAdapter<HueEntertainmentArea, EntertainmentAreaAdapter.EntertainmentAreaViewHolder>(HueItemDiffCallback()) {

    /**
     * The inner submitList diffs the area's lights against whatever this recycled row showed
     * before, so a reused holder swaps its lights without rebuilding the nested list.
     */
    override fun onBindViewHolder(holder: EntertainmentAreaViewHolder, position: Int) {
        with(holder.binding) {
            setListData(getItem(position))
            setListItem(clickHolder)
            (recyclerView.adapter as AreaLightAdapter).submitList(getItem(position).lights)
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntertainmentAreaViewHolder {
        val binding: EareaBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.list_item_entertainmentarea,
            parent,
            false
        )
        // This is set once per holder, not on every bind. onBindViewHolder casts
        // recyclerView.adapter to AreaLightAdapter, and that cast fails if the adapter was never
        // set.
        binding.recyclerView.adapter = AreaLightAdapter()
        return EntertainmentAreaViewHolder(binding)
    }

    class EntertainmentAreaViewHolder(val binding: EareaBinding) : RecyclerView.ViewHolder(binding.root)
}
