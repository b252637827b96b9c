/*
 * Moves the repository's clearTrack call for one track id onto the IO dispatcher, suspending the
 * caller until it finishes.
 */
package app.dorvivik

import app.dorvivik.repository.ClearTrack
import app.dorvivik.repository.DorvivikRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun clearTrack(
  repository: DorvivikRepository,
  trackId: String
) {
  withContext(Dispatchers.IO) {
    repository.clearTrack(trackId)
  }
}
