package app.flux.core.dorvivik.model

// The names some Kotlin callers use for the Dorvivik track model.
typealias Track = app.dorvivik.model.DorvivikTrack
