package xyz.fenvonia.flux.databinding

import app.ui.binding.DialogCustomBinding

// The name the callers use for the binding of layout/fragment_about.xml.
typealias FragmentAboutBinding = DialogCustomBinding
