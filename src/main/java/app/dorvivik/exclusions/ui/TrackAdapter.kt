/*
 * Shows TrackSummary rows in a RecyclerView, with ExclusionRowDiffCallback deciding which rows
 * change. Each row's binding receives its item as stateModel and the adapter's single click
 * listener holder as labelModel. The binding is then applied at once.
 */
package app.dorvivik.exclusions.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ListItemTrackBinding

import app.dorvivik.database.TrackSummary

class TrackAdapter(
    private val clickListener: StringListenerHolder
) : ListAdapter<TrackSummary, RecyclerView.ViewHolder>(ExclusionRowDiffCallback() as DiffUtil.ItemCallback<TrackSummary>) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TrackViewHolder(ListItemTrackBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TrackViewHolder
        val item = getItem(position)
        val listener = clickListener
        // Every row gets the same listener holder instance, so only the item differs between rows.
        // executePendingBindings applies the values now rather than on the next frame.
        holder.binding.apply {
            stateModel = item
            labelModel = listener
            executePendingBindings()
        }
    }

    class TrackViewHolder(val binding: ListItemTrackBinding) : RecyclerView.ViewHolder(binding.root)
}
