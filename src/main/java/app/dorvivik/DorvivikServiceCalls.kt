package app.dorvivik

import app.dorvivik.database.DorvivikDatabaseProvider
import app.dorvivik.model.DorvivikTrack
import app.dorvivik.repository.DorvivikRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import xyz.fenvonia.flux.FLuxService

// The service's current track (FLuxService.trackState) under the names the Dorvivik screens use,
// and the Dorvivik operations on it. The screens edit the flow; the effect engine reads it.

val FLuxService.dorvivikTrack: StateFlow<DorvivikTrack?>
    get() = trackState

val FLuxService.mutableDorvivikTrack: MutableStateFlow<DorvivikTrack?>
    get() = trackState

@JvmName("dorvivikTrackFlow")
fun FLuxService.getDorvivikTrack(): StateFlow<DorvivikTrack?> = trackState

fun FLuxService.getSectionsFlow(): Flow<DorvivikTrack?> = trackState

fun FLuxService.updateExclusions(exclusions: List<Int>) = setExclusions(exclusions)

/** Saves the current track, its sections and exclusions, as it is now. */
suspend fun FLuxService.saveSections() {
    trackState.value?.let { DorvivikRepository(DorvivikDatabaseProvider.getDatabase(this)).save(it) }
}

suspend fun FLuxService.saveExclusions() = saveSections()
