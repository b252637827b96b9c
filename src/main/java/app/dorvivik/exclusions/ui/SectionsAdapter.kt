/*
 * Lists exclusion sections, and each row holds its own nested list of wave segments. Every bind
 * builds a fresh ExclusionWaveAdapter that shares this adapter's listener holder. The bind tags it
 * with the section's position and submits that section's segments. As a result, a recycled row's
 * nested list always shows the section currently bound to it.
 */
package app.dorvivik.exclusions.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dorvivik.model.ExclusionSection
import app.ui.binding.ExclusionsWaveListBindingBase
import xyz.fenvonia.flux.R

class SectionsAdapter(
  private val clickListener: IntIntListenerHolder
) :
  ListAdapter<ExclusionSection, SectionsAdapter.SectionViewHolder>(ExclusionDiffCallback() as DiffUtil.ItemCallback<ExclusionSection>) {

  override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
    val item = getItem(position)
    // init recycler view
    val adapter = ExclusionWaveAdapter(clickListener)
    // This is the section's adapter position, not a selected row. Every nested row's click
    // listener is given this value.
    adapter.selectedPosition = position
    adapter.submitList(item.segments)
    holder.binding.exclusionsWaveList.adapter = adapter
    holder.binding.executePendingBindings()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
    // create view binding
    return SectionViewHolder(
      DataBindingUtil.inflate(
        LayoutInflater.from(parent.context),
        R.layout.list_item_exclusions_section,
        parent,
        false
      )
    )
  }

  class SectionViewHolder(
    val binding: ExclusionsWaveListBindingBase
  ) : RecyclerView.ViewHolder(binding.root)


  }
