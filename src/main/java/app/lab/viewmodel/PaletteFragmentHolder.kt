package app.lab.viewmodel

import xyz.fenvonia.flux.databinding.FragmentLabBinding
import xyz.fenvonia.flux.lab.LabFragment

// The lab screen and its views, for the callbacks that outlive one call (ColorPickerCallback,
// CoverImageApplier).
open class PaletteFragmentHolder(@JvmField val fragment: LabFragment, @JvmField val binding: FragmentLabBinding)

// The cover button of the lab screen.
val FragmentLabBinding.coverImage get() = createPaletteTrackCoverContainer
