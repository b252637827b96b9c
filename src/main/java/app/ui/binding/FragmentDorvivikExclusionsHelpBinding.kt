package app.ui.binding

// The name the callers use for the binding of layout/fragment_dorvivik_exclusions_help.xml.
typealias FragmentDorvivikExclusionsHelpBinding = DorvivikExclusionsHelpBindingBase
