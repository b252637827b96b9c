package app.dorvivik

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Clears all the tracks from dorvivik */
internal suspend fun DorvivikMemoryViewModel.clearAllTracksCoroutine() {
    // Runs on IO so the repository work stays off the caller's thread.
    withContext(Dispatchers.IO) {
        clearAllTracks(repository)
    }
}
