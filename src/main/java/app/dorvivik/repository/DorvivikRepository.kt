package app.dorvivik.repository

import app.dorvivik.database.DorvivikAudioSettings
import app.dorvivik.database.TrackSummary
import app.dorvivik.model.DorvivikTrack
import app.flux.util.getTrackInfo
import app.lab.repository.LabRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import xyz.fenvonia.flux.dorvivik.database.DorvivikDatabase

class DorvivikRepository(@JvmField val database: DorvivikDatabase) {

    /** The saved tracks (id, name, artists) sorted by name, re-emitted on every change. */
    @JvmField
    val tracks: Flow<List<TrackSummary>> = DorvivikRepositoryTracks(database).tracks

    // The operations below run their bodies (SaveTrack, ClearTrack, ClearAllTracks, GetAudioSettings)
    // on the IO dispatcher, each in one transaction.
    @Suppress("UNCHECKED_CAST")
    suspend fun save(track: DorvivikTrack) {
        withContext(Dispatchers.IO, SaveTrack(this, track, null) as suspend CoroutineScope.() -> Unit)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun clearTrack(trackId: String) {
        withContext(Dispatchers.IO, ClearTrack(this, trackId, null) as suspend CoroutineScope.() -> Unit)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun clearAllTracks() {
        withContext(Dispatchers.IO, ClearAllTracks(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The saved thresholds and exclusions of a track, or null when it was never saved. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getAudioSettings(trackId: String): DorvivikAudioSettings? =
        withContext(Dispatchers.IO, GetAudioSettings(this, trackId, null) as suspend CoroutineScope.() -> DorvivikAudioSettings?)

    suspend fun getTrack(trackId: String, mapper: LabRepository): app.dorvivik.model.Track2? {
        // The DAO query and mapping run on the IO dispatcher; an unknown trackId yields null.
        return withContext(Dispatchers.IO) {
            database.trackDao().getWithSections(trackId)?.getTrackInfo(mapper)
        }
    }
}
