/*
 * Loads one track with its sections from the Dorvivik database on the IO dispatcher and converts
 * it with getTrackInfo and the given LabRepository, returning null when getWithSections finds
 * nothing.
 */
package app.dorvivik.repository

import app.flux.util.getTrackInfo
import app.lab.repository.LabRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.fenvonia.flux.dorvivik.database.DorvivikDatabase

internal class DorvivikTrackReader(private val database: DorvivikDatabase) {

    suspend fun getTrack(trackId: String, mapper: LabRepository): app.dorvivik.model.DorvivikTrack? {
        return withContext(Dispatchers.IO) {
            database.trackDao().getWithSections(trackId)?.getTrackInfo(mapper)
        }
    }
}
