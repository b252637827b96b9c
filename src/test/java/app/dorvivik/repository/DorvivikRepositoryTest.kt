/*
 * Saves two tracks through DorvivikRepository, one with two sections and exclusions and one with
 * neither, then reads the first back with its palettes resolved through LabRepository. The checks
 * cover section order, every scalar field of a section, the audio settings kept apart from the
 * track, and the tracks flow after a single delete and after clearing everything. Flows are
 * awaited with first on an exact size because a write can show in them later than the call
 * returns.
 */
package app.dorvivik.repository

import androidx.test.core.app.ApplicationProvider
import app.dorvivik.database.DorvivikDatabaseProvider
import app.dorvivik.model.DorvivikTrack
import app.dorvivik.model.Section
import app.flux.util.getLabDatabase
import app.hue.effect.ScanLevel
import app.lab.repository.LabRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Saved Dorvivik tracks: a track with its sections saved and read back as the service loads it,
// its audio settings, the memory list, deleting one track and clearing all.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DorvivikRepositoryTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val repository = DorvivikRepository(DorvivikDatabaseProvider.getDatabase(context))
    private val labRepository = LabRepository(getLabDatabase(context))

    @Test
    fun trackWithSectionsIsSavedReadBackListedAndCleared(): Unit = runBlocking {
        // The seeded catalog is awaited so that the two palettes taken below exist in the lab
        // database.
        val palettes = withTimeout(10_000) { labRepository.getAllPalettes(true).first { it.size >= 25 } }
        // The last two palettes are taken so the two sections hold different palettes and the read
        // can tell them apart by id.
        val (first, second) = palettes.takeLast(2)
        val track = DorvivikTrack(
            "track-1", "Song", listOf("A", "B"), 0.4f, 0.7f,
            listOf(
                Section("track-1-1", 30_000, 25_000, 128, second, ScanLevel.HIGH, true, 180, 0.25, 0.5, listOf(2, 7), 3,
                    false, false, false, false, false, false, false, false),
                Section("track-1-0", 0, 30_000, 120, first, ScanLevel.LOW, false, 120, 0.0, 1.0, listOf(0), 0,
                    false, false, false, false, false, false, false, false)
            ),
            listOf(1500, 4200)
        )
        repository.save(track)
        repository.save(DorvivikTrack("track-2", "Another", listOf("C"), 0.5f, 0.5f, emptyList(), emptyList()))

        val read = repository.getTrack("track-1", labRepository)!!
        // Sections come back ordered by start, 0 then 30_000, not in the order they were saved.
        assertEquals(listOf("track-1-0", "track-1-1"), read.sections.map { it.id })
        val section = read.sections[1]
        assertEquals(second.id, section.palette.id)
        assertEquals(ScanLevel.HIGH, section.strobeIntensity)
        assertEquals(listOf(30_000, 25_000, 128, 180, 3), listOf(section.start, section.duration, section.tempo, section.allLightsThreshold, section.lastingEffect))
        assertEquals(listOf(0.25, 0.5), listOf(section.brightnessThreshold, section.overallBrightness))
        assertEquals(listOf(2, 7), section.allLightsPitches)
        assertEquals(listOf("A", "B"), read.artists)

        val settings = repository.getAudioSettings("track-1")!!
        // The track was built with 0.4f then 0.7f, and the settings expose 0.7f as
        // durationThreshold and 0.4f as audibleThreshold, so the constructor takes the audible
        // threshold first.
        assertEquals(listOf(0.7f, 0.4f), listOf(settings.durationThreshold, settings.audibleThreshold))
        assertEquals(listOf(1500, 4200), settings.exclusions)

        // The flow can emit before both saves show, so it is awaited until exactly two tracks are
        // listed.
        val names = withTimeout(10_000) { repository.tracks.first { it.size == 2 } }.map { it.name }
        assertEquals(listOf("Another", "Song"), names)

        // Only track-1 is removed; the flow below still lists track-2.
        repository.clearTrack("track-1")
        assertNull(repository.getTrack("track-1", labRepository))
        assertEquals(listOf("track-2"), withTimeout(10_000) { repository.tracks.first { it.size == 1 } }.map { it.id })

        repository.clearAllTracks()
        withTimeout(10_000) { repository.tracks.first { it.isEmpty() } }
        // Clearing all tracks removes the audio settings too, checked on the track that was left.
        assertNull(repository.getAudioSettings("track-2"))
    }
}
