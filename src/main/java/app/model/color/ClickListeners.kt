package app.model.color

// The adapters' names for the click holders the screens and the row bindings pass them.
typealias AllLightsOnlyClickListener = ItemClickHandler
typealias AllLightsPitchesClickListener = IntClickHandler
typealias LightXPitchClassesClickListener = PaletteLongClickHandler
typealias PaletteClickListener = PairClickHandler
typealias PaletteMemoryClickListener = IntClickHolder
typealias PrismifyPaletteClickListener = ColorClickHandler
