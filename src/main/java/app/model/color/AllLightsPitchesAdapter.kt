/*
 * Shows a list of Boolean flags as rows, binding each flag together with its row index and one
 * shared AllLightsPitchesClickListener. BooleanDiff decides which rows change after submitList.
 * The list order carries meaning, because the layout gets nothing but the index to tell rows
 * apart.
 */
package app.model.color

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemAllLightsPitchesBinding
import xyz.fenvonia.flux.R

/**
 * Adapter for the all-lights pitch items.
 */
class AllLightsPitchesAdapter internal constructor(private val clickListener: AllLightsPitchesClickListener) :
    ListAdapter<Boolean, AllLightsPitchesAdapter.AllLightsPitchesViewHolder>(BooleanDiff()) {

    /**
     * Bind the Boolean item, its position and the click listener.
     */
    override fun onBindViewHolder(holder: AllLightsPitchesViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            // The Boolean item is the row's expanded state.
            expanded = item
            // The row index itself is passed as iconResId, so the first row gets 0 and the fourth
            // gets 3; it is not a resource id from R.
            iconResId = position
            settingsController = clickListener
            // Applies the bindings at once so recycled rows do not show stale state.
            executePendingBindings()
        }
    }

    /**
     * Show XML layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AllLightsPitchesViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: ListItemAllLightsPitchesBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.list_item_all_lights_pitches,
            parent,
            false
        )
        return AllLightsPitchesViewHolder(binding)
    }

    class AllLightsPitchesViewHolder(val binding: ListItemAllLightsPitchesBinding) :
        RecyclerView.ViewHolder(binding.root)

}
