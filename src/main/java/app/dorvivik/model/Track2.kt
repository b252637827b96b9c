package app.dorvivik.model

// The name some Kotlin callers use for DorvivikTrack.
typealias Track2 = DorvivikTrack
