/*
 * Tests PartyModesRepository on the process-wide database from PartyDatabaseProvider. It waits
 * until the row exists, then writes a colour selection. It reads that selection back through both
 * the modeState and mode flows.
 */
package app.party.model

import androidx.test.core.app.ApplicationProvider
import app.party.database.PartyDatabaseProvider
import app.party.pattern.PatternMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The party modes row: seeded by the provider's callback, written by an update body, read back
// through the repository's flows.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PartyModesRepositoryTest {

    @Test
    fun colorsSelectionIsStoredAndObserved() = runBlocking {
        val repository = PartyModesRepository(PartyDatabaseProvider.getDatabase(ApplicationProvider.getApplicationContext()))
        // The update is issued only after the row is present, so the write has a row to change.
        withTimeout(10_000) { repository.database.dataDao.observe().first { it != null } }

        repository.updateColorsSelection(PatternMode.RANDOM)

        val effects = withTimeout(10_000) { repository.modeState.first { it.colorsSelection == PatternMode.RANDOM } }
        // This test never writes useNextBrightness; the assertion checks that the stored row still
        // carries it alongside the new selection.
        assertEquals(true, effects.useNextBrightness)
        assertEquals(PatternMode.RANDOM, repository.mode.first())
    }
}
