package app.databinding

import app.ui.binding.ToggleBindingBase

// The name the callers use for the binding of layout/list_item_pitch_classes.xml.
typealias ListItemPitchClassesBinding = ToggleBindingBase
