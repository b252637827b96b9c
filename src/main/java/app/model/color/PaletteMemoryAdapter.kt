/*
 * Shows saved ColorPalette entries, one row each, with a shared PaletteMemoryClickListener bound
 * to every row. After submitList, ColorItemDiff works out which rows change. The layout gets the
 * palette and the listener, and the listener has to tell palettes apart by the bound paletteModel.
 */
package app.model.color

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemPaletteMemoryBinding
import app.model.palette.ColorPalette
import xyz.fenvonia.flux.R

/**
 * Adapter for the palette memory list.
 */
class PaletteMemoryAdapter internal constructor (private val clickListener: PaletteMemoryClickListener) :
    ListAdapter<ColorPalette, PaletteMemoryAdapter.PaletteMemoryViewHolder>(ColorItemDiff()) {


    /**
     * Bind a palette item and the click listener.
     */
    override fun onBindViewHolder(holder: PaletteMemoryViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            // The ColorPalette object is bound whole, and the layout reads the fields it needs
            // from it.
            paletteModel = item
            stateModel = clickListener
            // Forces the binding now so a reused row never flashes the previous palette.
            executePendingBindings()
        }
    }

    /**
     * Show XML layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PaletteMemoryViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: ListItemPaletteMemoryBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.list_item_palette_memory,
            parent,
            false
        )
        return PaletteMemoryViewHolder(binding)
    }

    class PaletteMemoryViewHolder(val binding: ListItemPaletteMemoryBinding) :
        RecyclerView.ViewHolder(binding.root)
}
