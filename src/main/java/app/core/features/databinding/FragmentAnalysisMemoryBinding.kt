package app.core.features.databinding

import app.ui.binding.AnalysisBindingBase

// The name the callers use for the binding of layout/fragment_analysis_memory.xml.
typealias FragmentAnalysisMemoryBinding = AnalysisBindingBase
