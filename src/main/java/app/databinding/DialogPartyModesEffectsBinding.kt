package app.databinding

import app.ui.binding.SettingsChoiceBindingBase

// The name the callers use for the binding of layout/dialog_party_modes_effects.xml.
typealias DialogPartyModesEffectsBinding = SettingsChoiceBindingBase
