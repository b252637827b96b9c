package xyz.fenvonia.flux.databinding

import app.ui.binding.ItemsListBinding

// The name the callers use for the binding of layout/fragment_palettes_memory.xml.
typealias FragmentPalettesMemoryBinding = ItemsListBinding
