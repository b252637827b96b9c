/*
 * Tests LabRepository on the shared palette database. Each test first waits for the 25-row
 * catalog, then writes its own palettes and awaits the flows until its rows appear or vanish. The
 * checks show that getAllPalettes(true) lists everything while false gives three free palettes,
 * that removing all user palettes keeps the catalog, and that the track cover palette can be found
 * by title and by id.
 */
package app.lab.repository

import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import app.flux.util.getLabDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The palette database: the catalog seeded on first open, user palettes saved, listed and removed,
// the "track cover" palette rewritten. The database is one per process, so each test looks only at
// its own rows.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LabRepositoryTest {

    private val repository = LabRepository(getLabDatabase(ApplicationProvider.getApplicationContext()))

    @Test
    fun catalogIsSeededAndFreeUsersGetThree(): Unit = runBlocking {
        // The flow is awaited until the 25 catalog rows appear, since seeding can land after its
        // first emission.
        val all = withTimeout(10_000) { repository.getAllPalettes(true).first { it.size >= 25 } }
        // The last 25 are taken because user palettes left by other tests may come before the
        // catalog.
        val builtIn = all.takeLast(25)
        assertEquals(listOf("track cover", "synthwave", "sunset"), builtIn.take(3).map { it.label })
        assertEquals("red-emerald", builtIn.last().label)
        // argbs holds colour ints; synthwave, the second catalog entry, starts with rgb(73, 52,
        // 235).
        assertEquals(Color.rgb(73, 52, 235), builtIn[1].argbs[0])
        // Passing false narrows the list to the three free palettes.
        val free = withTimeout(10_000) { repository.getAllPalettes(false).first { it.size == 3 } }
        assertEquals(listOf("synthwave", "red", "blue-green"), free.map { it.label })
    }

    @Test
    fun handMadePaletteIsSavedListedAndRemoved(): Unit = runBlocking {
        // The catalog is seeded only into an empty table, so it is let in before the first write.
        withTimeout(10_000) { repository.getAllPalettes(true).first { it.size >= 25 } }
        // Twelve distinct colours: red 0 to 220 in steps of 20, green 255 down to 35, blue 7.
        val colors = List(12) { Color.rgb(20 * it, 255 - 20 * it, 7) }
        repository.createPalette("by hand", colors)
        repository.createPalette("by hand too", colors.reversed())
        // Awaits the later of the two writes; the earlier palette is then expected in the same
        // list.
        val saved = withTimeout(10_000) { repository.userMadeFlow.first { list -> list.any { it.label == "by hand too" } } }
        val first = saved.first { it.label == "by hand" }
        assertEquals(colors, first.argbs)

        repository.removePalette(first.id)
        val left = withTimeout(10_000) { repository.userMadeFlow.first { list -> list.none { it.label == "by hand" } } }
        // A count of exactly 1 shows that removing one id left the other palette alone.
        assertEquals(1, left.count { it.label == "by hand too" })

        repository.removeAllPalettes()
        withTimeout(10_000) { repository.userMadeFlow.first { it.isEmpty() } }
        // removeAllPalettes clears only user palettes; the 25 catalog rows remain.
        withTimeout(10_000) { repository.getAllPalettes(true).first { it.size == 25 } }
    }

    @Test
    fun trackCoverPaletteTakesTheCoverColours(): Unit = runBlocking {
        withTimeout(10_000) { repository.getAllPalettes(true).first { it.size >= 25 } }
        // Red stays at 255 while green rises from 0 to 110 in steps of 10.
        val colors = List(12) { Color.rgb(255, 10 * it, 0) }
        repository.updateTrackCoverPalette(colors, "track-1")
        // The cover palette is found by its title, which is the track id passed above.
        val cover = withTimeout(10_000) { repository.trackCoverFlow.first { it?.title == "track-1" } }!!
        assertEquals(colors, cover.argbs)
        // Reading by id as well shows that the stored row matches what the flow emitted.
        assertEquals(colors, repository.getPalette(cover.id).argbs)
    }
}
