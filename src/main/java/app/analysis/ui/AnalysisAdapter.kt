/*
 * Shows a list of tracks in a RecyclerView, inflating one binding per row and wiring each row's
 * action button to a callback that receives that row's track. Item comparison for list updates is
 * handed to the AllLightsOnlyClickListener passed to ListAdapter.
 */
package app.analysis.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cache.analysis.PristineTrack
import app.ui.binding.ListItemAnalysisBinding

class AnalysisAdapter(
        private val clearAnalysisListener: ((PristineTrack) -> Unit)
) : ListAdapter<PristineTrack, RecyclerView.ViewHolder>(AllLightsOnlyClickListener()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ListItemAnalysisBinding.inflate(inflater, parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        with(holder as ItemViewHolder) {
            with(getItem(position)) {
                val boundClearAnalysisListener = clearAnalysisListener
                binding.item = this
                // A new listener is attached on every bind, so a recycled row reports its current
                // track and not the one it showed before.
                binding.actionButton.setOnClickListener(
                        ClearAnalysisClickListener(boundClearAnalysisListener, this)
                )
                // Applies the binding immediately so the row shows the new item before it is
                // drawn.
                binding.executePendingBindings()
            }
        }
    }

    class ItemViewHolder(
            val binding: ListItemAnalysisBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
