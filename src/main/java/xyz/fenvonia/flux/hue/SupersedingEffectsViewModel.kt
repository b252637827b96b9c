/*
 * Holds a PartyHandler for the UI and adds no behaviour of its own.
 */
package xyz.fenvonia.flux.hue

import androidx.lifecycle.ViewModel
import party.PartyHandler

class SupersedingEffectsViewModel(val partyHandler: PartyHandler) : ViewModel()
