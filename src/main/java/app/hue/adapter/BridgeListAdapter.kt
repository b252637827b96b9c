/*
 * Lists bridge address strings, one data-binding row each. Every row receives the same click
 * holder. StringDiffCallback lets submitList rebind only the rows whose string changed.
 */
package app.hue.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BridgeItemBinding
import xyz.fenvonia.flux.R

/**
 * The addresses of the bridges found; a tap hands the address to the click holder.
 */
class BridgeListAdapter(private val clickHolder: StringClickListenerHolder) :
    ListAdapter<String, BridgeListAdapter.BridgeViewHolder>(StringDiffCallback()) {

    /**
     * The address and the click holder are both set before executePendingBindings, so a recycled
     * row's text and click target point to the current item together.
     */
    override fun onBindViewHolder(holder: BridgeViewHolder, position: Int) {
        with(holder.binding) {
            setTitle(getItem(position))
            setPalette(clickHolder)
            executePendingBindings()
        }
    }

    /**
     * The row is inflated with attachToParent false, because RecyclerView attaches the holder's
     * view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BridgeViewHolder {
        val binding: BridgeItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.list_item_bridge,
            parent,
            false
        )
        return BridgeViewHolder(binding)
    }

    class BridgeViewHolder(val binding: BridgeItemBinding) : RecyclerView.ViewHolder(binding.root)
}
