package app.ui.binding

// The name the callers use for the binding of layout/fragment_dorvivik_memory.xml.
typealias FragmentDorvivikMemoryBinding = DorvivikMemoryBinding
