/*
 * Lists Hue lights as data-bound rows; ListAdapter's diff callback decides which rows change when
 * a new list is submitted. Each row is wired to an ItemTouchDragListener built from this adapter
 * and the holder.
 */
package app.ui.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.hue.model.HueLight
import app.ui.binding.ListItemLightBinding
import androidx.recyclerview.widget.ItemTouchHelper

class LightItemAdapter :
    ListAdapter<HueLight, LightItemAdapter.LightViewHolder>(ItemDiffCallback()) {
    class LightViewHolder(val binding: ListItemLightBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Must be assigned, directly or through differ, before it is read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var touchHelper: ItemTouchHelper

    // The settings screen hands the helper over under this name.
    var differ: ItemTouchHelper
        get() = touchHelper
        set(value) {
            touchHelper = value
        }

    override fun onBindViewHolder(
        holder: LightViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        holder.binding.iconModel = item
        holder.binding.executePendingBindings()
        // Each bind sets a new listener, replacing the one a recycled view still held.
        holder.itemView.setOnTouchListener(ItemTouchDragListener(this, holder))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LightViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ListItemLightBinding.inflate(layoutInflater, parent, false)
        return LightViewHolder(binding)
    }
}
