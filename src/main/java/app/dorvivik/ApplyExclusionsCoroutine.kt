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
            // The segments shown here take their marks: an unmarked one is no longer excluded.
            exclusionsTemp.value!!.forEach { section -> section.segments.forEach { exclusions.remove(it.start) } }

            // Every segment marked excluded is added to what is left of the set. A start already
            // excluded is kept once.
            exclusionsTemp.value!!.map { section ->
                // Get all the segments marked as exclusion
                section.segments.filter { it.excluded }.map { segment -> segment.start }
            }.flatten().also { exclusions.addAll(it) }

            getService().updateExclusions(exclusions.toList())
        }
    }
}
