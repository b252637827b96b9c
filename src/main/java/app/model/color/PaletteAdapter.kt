/*
 * Shows a list of color Ints, one row per color, with one shared PaletteClickListener bound to
 * every row. IntDiff decides which rows are rebound after submitList, and the layout receives both
 * the color value and its row index.
 */
package app.model.color

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemPaletteBinding
import xyz.fenvonia.flux.R

/**
 * Adapter for palette colors.
 */
class PaletteAdapter internal constructor (private val clickListener: PaletteClickListener) :
    ListAdapter<Int, PaletteAdapter.PaletteViewHolder>(IntDiff()) {

    /**
     * Bind the Int item, its position and the click listener.
     */
    override fun onBindViewHolder(holder: PaletteViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            // The color Int from the list goes into textColor.
            textColor = item // int
            // backgroundColor gets the row index, not a color, so the third row receives 2.
            backgroundColor = position
            colorModel = clickListener
            // Applies the bindings at once so a recycled row does not keep the old color for a
            // frame.
            executePendingBindings()
        }
    }

    /**
     * Show XML layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PaletteViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: ListItemPaletteBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.list_item_palette,
            parent,
            false
        )
        return PaletteViewHolder(binding)
    }

    class PaletteViewHolder(val binding: ListItemPaletteBinding) :
        RecyclerView.ViewHolder(binding.root)

}
