package app.flux.playback.spotify.remote

// The App Remote's playback as the player state observer follows it.
object SpotifyConnection {
    // Set when the party screen resumes the player: until the player reports playing, the paused
    // states it still sends do not stop the progress.
    @JvmField
    var pendingResume = false
}
