package app.databinding

import app.ui.binding.HeaderBindingBase

// The name the callers use for the binding of layout/list_item_all_lights_pitches.xml.
typealias ListItemAllLightsPitchesBinding = HeaderBindingBase
