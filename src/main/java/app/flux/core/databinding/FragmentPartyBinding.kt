package app.flux.core.databinding

import app.ui.binding.PartyFragmentBinding

// The name the callers use for the binding of layout/fragment_party.xml.
typealias FragmentPartyBinding = PartyFragmentBinding
