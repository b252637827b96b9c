package app.databinding

import app.ui.binding.BallBindingBase

// The name the callers use for the binding of layout/list_item_prismify_palette.xml.
typealias ListItemPrismifyPaletteBinding = BallBindingBase
