package app.databinding

import app.ui.binding.PitchClassesBinding

// The name the callers use for the binding of layout/list_item_light_x_pitch_classes.xml.
typealias ListItemLightXPitchClassesBinding = PitchClassesBinding
