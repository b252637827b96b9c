/*
 * Lists the segments of one exclusion section as inflated wave rows. Each row's layout receives
 * its segment and the shared IntIntListenerHolder. SectionsAdapter creates one instance per
 * section and sets selectedPosition to that section's index before submitting segments. Each row's
 * click handler is built from that index and the row's own position.
 */
package app.dorvivik.exclusions.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dorvivik.model.ExclusionSegment
import app.ui.binding.EareaBindingBase
import xyz.fenvonia.flux.R

class ExclusionWaveAdapter(
  private val clickListener: IntIntListenerHolder
) :
  ListAdapter<ExclusionSegment, ExclusionWaveAdapter.WaveViewHolder>(GroupDiffCallback() as DiffUtil.ItemCallback<ExclusionSegment>) {

  var selectedPosition: Int = 0

  override fun onBindViewHolder(holder: WaveViewHolder, position: Int) {
    val item = getItem(position)
    // Captured at bind time, so a later change to selectedPosition only reaches rows that are
    // bound afterwards. Rows already on screen keep the old value.
    val lastSelected = selectedPosition
    holder.binding.setPaletteState(item)
    holder.binding.waveLayout.setOnClickListener(
      ExclusionClickListener(
        holder,
        clickListener,
        lastSelected,
        position
      )
    )
    holder.binding.setWaveState(clickListener)
    holder.binding.executePendingBindings()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaveViewHolder {
    return WaveViewHolder(
      DataBindingUtil.inflate<EareaBindingBase>(
        LayoutInflater.from(parent.context),
        R.layout.list_item_exclusion_wave,
        parent,
        false
      )
    )
  }

  class WaveViewHolder(@JvmField val binding: EareaBindingBase) : RecyclerView.ViewHolder(binding.root)
}
