package app.databinding

import app.ui.binding.ColorItemBinding

// The name the callers use for the binding of layout/list_item_palette.xml.
typealias ListItemPaletteBinding = ColorItemBinding
