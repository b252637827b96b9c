/*
 * Shows one toggle row per Boolean in the list, tinting each row with the entry at the same index
 * in colors. LightXPitchClassesAdapter builds one of these for each light row, submits the light's
 * pitch list and then sets colors. A shared IntClickListenerHolder handles taps on every row. The
 * colors list has to be at least as long as the submitted list.
 */
package app.model.color

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemPitchClassesBinding
import xyz.fenvonia.flux.R

/**
 * Adapter for pitch class toggles, each shown with its color.
 */
class PitchClassesAdapter internal constructor(private val clickListener: IntClickListenerHolder) :
    ListAdapter<Boolean, PitchClassesAdapter.PitchClassesViewHolder>(BooleanItemDiff()) {

    /**
     * Setting this does not rebind any row; rows already shown keep their old tint until they are
     * bound again.
     */
    var colors: List<Int> = emptyList()

    /**
     * Bind the Boolean item, its position, its color and the click listener.
     */
    override fun onBindViewHolder(holder: PitchClassesViewHolder, position: Int) {
        val item = getItem(position)
        val viewModel = clickListener
        val color = colors
        with(holder.binding) {
            textResId = position
            // The Boolean item is passed to the layout as hidden.
            hidden = item
            // Throws IndexOutOfBoundsException when colors is shorter than the list; with 12 items
            // and 11 colors, binding the last row fails.
            backgroundColor = color[position]
            toggleController = viewModel
            executePendingBindings()
        }
    }

    /**
     * Show XML layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PitchClassesViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: ListItemPitchClassesBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.list_item_pitch_classes,
            parent,
            false
        )
        return PitchClassesViewHolder(binding)
    }

    class PitchClassesViewHolder(val binding: ListItemPitchClassesBinding) :
        RecyclerView.ViewHolder(binding.root)

}
