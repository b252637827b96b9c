package app.ui.binding

// The name the callers use for the binding of layout/fragment_dorvivik_help.xml.
typealias FragmentDorvivikHelpBinding = DorvivikHelpBindingBase
