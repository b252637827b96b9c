package xyz.fenvonia.flux.databinding

import app.ui.binding.PaletteSettingsBinding

// The name the callers use for the binding of layout/fragment_lab.xml.
typealias FragmentLabBinding = PaletteSettingsBinding
