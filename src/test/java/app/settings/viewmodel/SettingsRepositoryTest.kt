/*
 * Walks one saved set through SettingsRepository from creation to deletion, using the settings
 * database and the party database. After each step that changes the number of sets, the test waits
 * on settingsFlow for the new size. The saved set is then applied to the party row and read back
 * as the current settings.
 */
package app.settings.viewmodel

import androidx.test.core.app.ApplicationProvider
import app.flux.util.getSettingsDatabase
import app.hue.effect.ScanLevel
import app.party.database.PartyDatabaseProvider
import app.party.pattern.PartySettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Saved settings sets: seeded on creation, added, saved from settings, applied to the party row, deleted.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsRepositoryTest {

    // The party database is one per process: the next test builds its own, with its default values.
    @After
    fun dropPartyDatabase() {
        PartyDatabaseProvider.instance = null
    }

    @Test
    fun savedSetIsAddedSavedAppliedAndDeleted(): Unit = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val partyDatabase = PartyDatabaseProvider.getDatabase(context)
        val repository = SettingsRepository(context.getSettingsDatabase(), partyDatabase)
        withTimeout(10_000) { partyDatabase.partyDao.getPartySettings().first { it != null } }
        // Two sets exist before anything is added, so the sizes 3 and 2 below count only the set
        // this test adds.
        withTimeout(10_000) { repository.settingsFlow.first { it.size == 2 } }

        repository.addNewUserSettings()
        val sets = withTimeout(10_000) { repository.settingsFlow.first { it.size == 3 } }
        // The new set is appended last under the name TBD, so sets[2] is the one added here.
        assertEquals(listOf("Set 1", "Set 2", "TBD"), sets.map { it.name })
        val added = repository.getUserSettings(sets[2].id)
        // 305 and MEDIUM are the values a new set starts with; UserSettingsViewModelTest expects
        // the same pair.
        assertEquals(305, added.allLightsThreshold)
        assertEquals(ScanLevel.MEDIUM, added.strobeIntensity)

        // The constructor is positional, with the same field order as copyOf below; palette 0 and
        // supportLightsExtended false are not compared after applying.
        val mine = PartySettings(0, 120, 0.5, 0.8, 250L, -30f, 0.2f, true, 0.7f, ScanLevel.HIGH, false, 2)
        repository.saveCurrentSettings(sets[2].id, "Mine", mine)
        // The set read back by id is applied, not mine, so the assertion also covers what
        // saveCurrentSettings stored.
        repository.applyUserSettings(repository.getUserSettings(sets[2].id))
        val current = repository.getCurrentSettings()
        // Expected takes palette and supportLightsExtended from current, so only the other ten
        // fields are checked against mine.
        assertEquals(mine.copyOf(current.palette, current.supportLightsExtended), current)

        repository.deleteSettings(sets[2].id)
        withTimeout(10_000) { repository.settingsFlow.first { it.size == 2 } }
    }

    // The applied set leaves palette and supportLightsExtended as they were.
    private fun PartySettings.copyOf(palette: Int, supportLightsExtended: Boolean) = PartySettings(palette, allLightsThreshold,
        brightnessThreshold, overallBrightness, delay, audibleThreshold, durationThreshold, colorMixing, colorMixingThreshold,
        strobeIntensity, supportLightsExtended, lastingEffect)
}
