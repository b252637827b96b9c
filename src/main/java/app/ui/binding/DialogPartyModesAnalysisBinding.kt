package app.ui.binding

// The name the callers use for the binding of layout/dialog_party_modes_analysis.xml.
typealias DialogPartyModesAnalysisBinding = DialogModesBindingBase
