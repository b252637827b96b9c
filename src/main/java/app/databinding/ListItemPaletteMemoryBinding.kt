package app.databinding

import app.ui.binding.PaletteBinding

// The name the callers use for the binding of layout/list_item_palette_memory.xml.
typealias ListItemPaletteMemoryBinding = PaletteBinding
