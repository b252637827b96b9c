package app.dorvivik.exclusions.ui

// The name the sections editor uses for the pitch toggle of a section row: it flips the pitch in
// the row's pitch list and marks the row changed until the validate button reports it.
typealias AllLightsPitchClickHandler = PitchToggleAction
