/*
 * Tests UserSettingsViewModel with a registered service. It first changes two current settings
 * through PartyRepository and adds a new saved set. It then asks the view model for the
 * differences between the two. Finally it applies the set and checks both the party row and the
 * service. applySettings returns a job, and the test idles the main looper while waiting for it.
 */
package app.settings.viewmodel

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.flux.util.getLabDatabase
import app.hue.effect.ScanLevel
import app.party.database.PartyDatabaseProvider
import app.party.model.PartyRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvonia.flux.FLuxService

// The saved settings set dialog's view model: a new set is compared with the current settings,
// then applied to them and to the service.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserSettingsViewModelTest {

    // The party database is one per process: the next test builds its own, with its default values.
    @After
    fun dropPartyDatabase() {
        PartyDatabaseProvider.instance = null
    }

    @Test
    fun newSetIsComparedWithCurrentAndApplied(): Unit = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(FLuxService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FLuxService::class.java), service.onBind(Intent()))
        val viewModel = UserSettingsViewModel(app)
        // Runs the pending main-looper work, which lets the bind to the service complete for the
        // view model.
        shadowOf(Looper.getMainLooper()).idle()
        // The party row must exist before PartyRepository writes to it.
        withTimeout(10_000) { viewModel.partyDatabase.partyDao.getPartySettings().first { it != null } }
        val party = PartyRepository(viewModel.partyDatabase, getLabDatabase(app))
        // 100 and HIGH differ from the new set's 305 and MEDIUM, so both of these rows are
        // reported as changed.
        party.setAllLightsThreshold(100)
        party.setStrobeIntensity(ScanLevel.HIGH)
        viewModel.repository.addNewUserSettings()
        // Waits for the set named TBD; sets.last() is then the new one.
        val sets = withTimeout(10_000) { viewModel.repository.settingsFlow.first { sets -> sets.any { it.name == "TBD" } } }

        viewModel.getDeltaSettings(sets.last().id)

        assertEquals("TBD", viewModel.name.value)
        // Each SettingUpdate holds the current text, the set's text, and whether they differ: 100
        // against 305 gives true.
        assertEquals(SettingUpdate("All lights threshold: 100", "All lights threshold: 305", true), viewModel.allLightsThresholdState.value)
        assertEquals(SettingUpdate("high", "medium", true), viewModel.strobeIntensityState.value)
        // The audible threshold was not touched, so both sides read 80 % and the flag is false.
        assertEquals(SettingUpdate("Audible threshold: 80 %", "Audible threshold: 80 %", false), viewModel.audibleThresholdState.value)

        // Moves the service off its value, so that -48 afterwards shows that applying the set
        // wrote it.
        service.audibleThreshold = -20f
        val apply = viewModel.applySettings(viewModel.userSettings!!)
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds, idling the main looper every 5 ms, and stops as soon as the
        // job completes.
        while (!apply.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        val current = viewModel.repository.getCurrentSettings()
        assertEquals(305, current.allLightsThreshold)
        assertEquals(ScanLevel.MEDIUM, current.strobeIntensity)
        // -48f is the audible threshold the service holds once the set has been applied.
        assertEquals(-48f, service.audibleThreshold)
    }
}
