package xyz.fenvonia.flux.databinding

import app.ui.binding.IconButtonBinding

// The name the callers use for the binding of layout/fragment_whats_new.xml.
typealias FragmentWhatsNewBinding = IconButtonBinding
