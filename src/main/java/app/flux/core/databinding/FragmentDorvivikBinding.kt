package app.flux.core.databinding

import app.ui.binding.HomeBinding

// The name the callers use for the binding of layout/fragment_dorvivik.xml.
typealias FragmentDorvivikBinding = HomeBinding
