/*
 * Tests PartyRepository with the shared party database and the lab database. It waits for the
 * stored settings row and writes one preset from PackagePresets through setPackageSettings. It
 * then compares the settings the flow emits with the preset's fields.
 */
package app.party.model

import androidx.test.core.app.ApplicationProvider
import app.flux.util.getLabDatabase
import app.party.database.PartyDatabaseProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A package preset stored through its setter body reaches the party settings flow the service reads.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PartyRepositoryTest {

    @Test
    fun packagePresetIsStoredAsPartySettings() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val repository = PartyRepository(PartyDatabaseProvider.getDatabase(context), getLabDatabase(context))
        withTimeout(10_000) { repository.database.partyDao.getPartySettings().first { it != null } }

        // presets[2] is used only through its fields, and each assertion compares the stored row
        // with that same preset.
        val techno = PackagePresets.presets[2]
        repository.setPackageSettings(techno)

        // The filter skips earlier emissions whose allLightsThreshold differs from the preset's,
        // so the row compared below is the one written after setPackageSettings.
        val stored = withTimeout(10_000) { repository.partySettings.first { it.allLightsThreshold == techno.allLightsThreshold } }
        // brightnessThreshold is compared as a Double with delta 0.0, and the two Float fields
        // also use delta 0.0, so each value must come back exactly as written.
        assertEquals(techno.brightnessThreshold, stored.brightnessThreshold, 0.0)
        assertEquals(techno.audibleThreshold, stored.audibleThreshold, 0.0f)
        assertEquals(techno.durationThreshold, stored.durationThreshold, 0.0f)
        // Values outside the preset keep their defaults.
        assertEquals(0L, stored.delay)
    }
}
