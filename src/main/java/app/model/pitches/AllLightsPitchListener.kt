package app.model.pitches

// The name the sections editor uses for the click holder of the all-lights pitch rows
// (AllLightsPitchesAdapter, whose row binding calls it with the pitch's position).
typealias AllLightsPitchListener = app.model.color.IntClickHandler
