package app.flux.core.databinding

import app.ui.binding.HomeBindingBase

// The name the callers use for the binding of layout/fragment_connectivity.xml.
typealias FragmentConnectivityBinding = HomeBindingBase
