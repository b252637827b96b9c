/*
 * Shows a list of HueLight rows, each bound to the same AllLightsOnlyClickListener through data
 * binding. The ListAdapter compares old and new lists with PaletteListItemDiff on a background
 * thread after submitList, and then calls onCreateViewHolder for new rows and onBindViewHolder for
 * each row that needs redrawing. Every row shares the one listener, so the layout has to tell
 * which light was tapped from the bound colorItem.
 */
package app.model.color

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemAllLightsOnlyBinding
import app.hue.model.HueLight
import xyz.fenvonia.flux.R

/**
 * Adapter for lights, each bound with the click listener.
 */
class AllLightsOnlyAdapter internal constructor (private val clickListener: AllLightsOnlyClickListener) :
    ListAdapter<HueLight, AllLightsOnlyAdapter.AllLightsOnlyViewHolder>(PaletteListItemDiff()) {


    /**
     * Bind a light item and the click listener to the views.
     */
    override fun onBindViewHolder(holder: AllLightsOnlyViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            colorItem = item
            colorController = clickListener
            // Runs the pending bindings now rather than on the next frame, so a recycled row does
            // not briefly show the previous light's data.
            executePendingBindings()
        }
    }

    /**
     * Show XML layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AllLightsOnlyViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row view itself; passing parent
        // still lets the layout's size parameters resolve.
        val binding: ListItemAllLightsOnlyBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.list_item_all_lights_only,
            parent,
            false
        )
        return AllLightsOnlyViewHolder(binding)
    }

    class AllLightsOnlyViewHolder(val binding: ListItemAllLightsOnlyBinding) :
        RecyclerView.ViewHolder(binding.root)

}
