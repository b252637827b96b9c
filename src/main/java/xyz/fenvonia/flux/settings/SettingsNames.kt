package xyz.fenvonia.flux.settings

import androidx.recyclerview.widget.RecyclerView

// The settings screen reads the drag positions under the name later RecyclerView releases give
// adapterPosition.
val RecyclerView.ViewHolder.bindingAdapterPosition: Int
    get() = adapterPosition
