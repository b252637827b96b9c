/*
 * Shows ColorPalette entries as rows, binding each palette and one shared
 * PrismifyPaletteClickListener to its row. ColorDiff decides which rows are rebound after
 * submitList, and the rows are inflated from list_item_prismify_palette.
 */
package app.model.color

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemPrismifyPaletteBinding
import app.model.palette.ColorPalette
import xyz.fenvonia.flux.R

/**
 * Adapter for Prismify palettes.
 */
class PrismifyPaletteAdapter internal constructor(private val clickListener: PrismifyPaletteClickListener) :
    ListAdapter<ColorPalette, PrismifyPaletteAdapter.PrismifyPaletteViewHolder>(ColorDiff()) {

    /**
     * Binds the palette at this position and the shared listener, then applies the bindings at
     * once so a recycled row shows the new palette straight away.
     */
    override fun onBindViewHolder(holder: PrismifyPaletteViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            paletteItem = item
            ballController = clickListener
            executePendingBindings()
        }
    }

    /**
     * Show XML layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PrismifyPaletteViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row view to the list itself.
        val binding: ListItemPrismifyPaletteBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.list_item_prismify_palette,
            parent,
            false
        )
        return PrismifyPaletteViewHolder(binding)
    }

    class PrismifyPaletteViewHolder(val binding: ListItemPrismifyPaletteBinding) :
        RecyclerView.ViewHolder(binding.root)

}
