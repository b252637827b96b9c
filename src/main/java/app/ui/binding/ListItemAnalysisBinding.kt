package app.ui.binding

// The name the callers use for the binding of layout/list_item_analysis.xml.
typealias ListItemAnalysisBinding = ItemSettingBinding
