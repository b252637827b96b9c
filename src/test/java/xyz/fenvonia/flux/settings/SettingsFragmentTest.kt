package xyz.fenvonia.flux.settings

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import app.hue.effect.ScanLevel
import app.party.database.PartyDatabaseProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvonia.flux.FLuxService
import xyz.fenvonia.flux.R
import kotlin.concurrent.thread

// The settings screen as a user opens it: the stored strobe level is checked, and picking another
// one reaches the party settings row and the running service.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsFragmentTest {

    @After
    fun dropPartyDatabase() {
        PartyDatabaseProvider.instance = null
    }

    private fun pumpUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun strobeLevelReachesThePartyRowAndTheService() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(FLuxService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FLuxService::class.java), service.onBind(Intent()))
        // The party settings row is seeded (its strobe level is medium) before the screen opens.
        val dao = PartyDatabaseProvider.getDatabase(app).partyDao()
        pumpUntil { var row: Any? = null; thread { row = dao.getSettings() }.join(); row != null }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // The seeded row's level is checked; without premium the all-lights slider is locked.
        val medium = activity.findViewById<RadioButton>(R.id.strobe_medium)
        pumpUntil { medium.isChecked }
        assertTrue(medium.isChecked)
        pumpUntil { activity.findViewById<View>(R.id.all_lights_upgrade).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.all_lights_upgrade).visibility)

        activity.findViewById<RadioButton>(R.id.strobe_high).performClick()
        val stored = fragment.settingsViewModel.selectedScene
        stored.observeForever { }
        pumpUntil { stored.value == ScanLevel.HIGH.index && service.strobeLevel == ScanLevel.HIGH }
        assertEquals(ScanLevel.HIGH.index, stored.value)
        assertEquals(ScanLevel.HIGH, service.strobeLevel)
    }
}
