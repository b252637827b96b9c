package app.dorvivik

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Applies the selected exclusions to the service
 * */
internal suspend fun DorvivikExclusionsViewModel.applyExclusionsCoroutine() {
    withContext(Dispatchers.Default) {
        // Does nothing when the service has no current track.
        getService().getDorvivikTrack().value?.let { dorvivikTrack ->
            val exclusions = dorvivikTrack.exclusions.toMutableSet()

            // Exclusions are only ever added to the existing set, never removed. A start already
            // excluded is kept once.
            exclusionsTemp.value!!.map { section ->
                // Get all the segments marked as exclusion
                section.segments.filter { it.excluded }.map { segment -> segment.start }
            }.flatten().also { exclusions.addAll(it) }

            getService().updateExclusions(exclusions.toList())
        }
    }
}
