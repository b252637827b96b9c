package xyz.fenvonia.flux.party

import app.flux.core.databinding.FragmentPartyBinding

// What the artwork loader reads of the party screen's track image observer: the screen and its
// views.
class TrackNameObserver(val owner: PartyFragment, val binding: FragmentPartyBinding)
