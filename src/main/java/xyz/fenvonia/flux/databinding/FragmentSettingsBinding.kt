package xyz.fenvonia.flux.databinding

import app.ui.binding.LightsSettingsBindingBase

// The name the callers use for the binding of layout/fragment_settings.xml.
typealias FragmentSettingsBinding = LightsSettingsBindingBase
