package app.databinding

import app.ui.binding.ColorSwatchBindingBase

// The name the callers use for the binding of layout/list_item_all_lights_only.xml.
typealias ListItemAllLightsOnlyBinding = ColorSwatchBindingBase
