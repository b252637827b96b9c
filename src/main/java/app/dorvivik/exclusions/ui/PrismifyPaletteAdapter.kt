/*
 * Shows ColorPalette items as inflated palette rows. Each row's layout receives its palette, the
 * current selectedPosition and the shared SectionListenerHolder. Unlike the wave adapter, no click
 * listener is attached in code here. The layout receives the listener holder and the selected
 * index instead.
 */
package app.dorvivik.exclusions.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.palette.ColorPalette
import app.ui.binding.ColorBallBindingBase
import xyz.fenvonia.flux.R

class PrismifyPaletteAdapter(
  private val clickListener: SectionListenerHolder
) :
  ListAdapter<ColorPalette, PrismifyPaletteAdapter.PaletteViewHolder>(SliderItemDiffCallback() as DiffUtil.ItemCallback<ColorPalette>) {

  /**
   * Starts at -1, which matches no adapter position.
   */
  var selectedPosition: Int = -1

  override fun onBindViewHolder(holder: PaletteViewHolder, position: Int) {
    val item = getItem(position)
    val lastSelected = selectedPosition
    holder.binding.setPaletteColors(item)
    // Setting selectedPosition does not rebind rows by itself. Existing rows keep the old index
    // until they are bound again.
    holder.binding.setSelectedIndex(lastSelected)
    holder.binding.setColorItem(clickListener)
    holder.binding.executePendingBindings()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaletteViewHolder {
    return PaletteViewHolder(
      DataBindingUtil.inflate<ColorBallBindingBase>(
        LayoutInflater.from(parent.context),
        R.layout.list_item_section_prismify_palette,
        parent,
        false
      )
    )
  }

  class PaletteViewHolder(val binding: ColorBallBindingBase) : RecyclerView.ViewHolder(binding.root)
}
