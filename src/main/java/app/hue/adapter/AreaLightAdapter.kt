/*
 * Shows HueLight items in a RecyclerView. onCreateViewHolder inflates list_item_earea_light into a
 * data-binding object that the view holder keeps, and onBindViewHolder hands each position's light
 * to that binding. ListAdapter compares each submitted list with ItemDiffCallback, so only the
 * rows that changed are rebound.
 */
package app.hue.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.hue.model.HueLight
import app.ui.binding.TrackHeaderBinding
import app.ui.listeners.ItemDiffCallback
import xyz.fenvonia.flux.R

/**
 * The lights of one entertainment area, in its row: each light's model image and name.
 */
class AreaLightAdapter : ListAdapter<HueLight, AreaLightAdapter.AreaLightViewHolder>(ItemDiffCallback()) {

    /**
     * executePendingBindings applies the new light at once rather than on the next frame, so a
     * recycled row does not briefly show the previous light.
     */
    override fun onBindViewHolder(holder: AreaLightViewHolder, position: Int) {
        with(holder.binding) {
            setImageModel(getItem(position))
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AreaLightViewHolder {
        // The parent is passed only for layout parameters, with attachToParent false. RecyclerView
        // adds the row itself.
        val binding: TrackHeaderBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.list_item_earea_light,
            parent,
            false
        )
        return AreaLightViewHolder(binding)
    }

    class AreaLightViewHolder(val binding: TrackHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
