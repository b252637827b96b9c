package app.dorvivik

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves and applies the selected exclusions to the service
 * */
internal suspend fun DorvivikExclusionsViewModel.saveAndApplyExclusionsCoroutine() {
    withContext(Dispatchers.Default) {
        getService().getDorvivikTrack().value?.let { dorvivikTrack ->
            val exclusions = dorvivikTrack.exclusions.toMutableSet()
            exclusionsTemp.value!!.forEach { section -> section.segments.forEach { exclusions.remove(it.start) } }

            // Same merge as applyExclusionsCoroutine: the exclusions of segments not shown plus every
            // segment marked excluded.
            exclusionsTemp.value!!.map { section ->
                // Get all the segments marked as exclusion
                section.segments.filter { it.excluded }.map { segment -> segment.start }
            }.flatten().also { exclusions.addAll(it) }

            getService().updateExclusions(exclusions.toList())
            // Called only after updateExclusions has received the merged list.
            getService().saveExclusions()
        }
    }
}
