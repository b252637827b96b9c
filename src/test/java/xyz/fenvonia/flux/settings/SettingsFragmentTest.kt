package xyz.fenvonia.flux.settings

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.flux.util.getHueDatabase
import app.hue.effect.ScanLevel
import app.hue.repository.HueRepository
import app.party.database.PartyDatabaseProvider
import kotlinx.coroutines.runBlocking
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
import standin.hue.HueBridgeStandIn
import xyz.fenvonia.flux.FLuxService
import xyz.fenvonia.flux.connectToTvArea
import xyz.fenvonia.flux.MainActivity
import xyz.fenvonia.flux.R
import xyz.fenvonia.flux.billing.setPremium
import java.time.Duration
import kotlin.concurrent.thread
import xyz.fenvonia.flux.pumpUntil

// The settings screen as a user opens it: the stored strobe level is checked, and picking another
// one reaches the party settings row and the running service.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsFragmentTest {

    @After
    fun dropPartyDatabase() {
        PartyDatabaseProvider.instance = null
    }

    // Stored once the billing storage holds its first row (seeded when it is created).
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

    // A light dragged to another place on the Settings tab: the running show's light groups
    // follow the stored order.
    @Test
    fun draggedLightOrderReachesTheShow() {
        val bridge = HueBridgeStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        // The light order is premium: stored as a purchase would store it, revoked at the end.
        setPremium(app, true)
        try {
            val service = Robolectric.setupService(FLuxService::class.java)
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FLuxService::class.java), service.onBind(Intent()))
            runBlocking { HueRepository(getHueDatabase(app)).clearHueDevices() }
            service.connectToTvArea(bridge)
            pumpUntil { service.lightGroups[0].size == 3 }
            assertEquals(listOf(1, 2, 3), service.lightGroups[0].map { it?.id })

            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.findViewById<View>(R.id.settingsFragment).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val lights = activity.findViewById<RecyclerView>(R.id.lights_list)
            pumpUntil { lights.childCount == 3 && lights.visibility == View.VISIBLE }
            // A press on the first row starts the drag (its touch listener), the moves carry it
            // below the second, the release drops it there.
            val row = lights.getChildAt(0)
            var y = row.top + row.height / 2f
            fun touch(action: Int) {
                val event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, row.width / 2f, y, 0)
                lights.dispatchTouchEvent(event)
                event.recycle()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            }
            touch(MotionEvent.ACTION_DOWN)
            repeat(6) { y += row.height / 4f; touch(MotionEvent.ACTION_MOVE) }
            touch(MotionEvent.ACTION_UP)

            pumpUntil { service.lightGroups[0].map { it?.id } == listOf(2, 1, 3) }
            assertEquals(listOf(2, 1, 3), service.lightGroups[0].map { it?.id })
        } finally {
            setPremium(app, false)
            bridge.stop()
        }
    }
}
