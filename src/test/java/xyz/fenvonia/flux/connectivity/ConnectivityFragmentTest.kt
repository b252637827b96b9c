/*
 * Drives the connectivity screen against a bridge from HueBridgeStandIn, either inside
 * MainActivity or as a bare ConnectivityFragment in a FragmentActivity. FLuxService is bound
 * through Robolectric's bind mapping, and WifiManager gets a DhcpInfo so the screen's discovery
 * has one to read. Stored Hue devices are cleared before each screen opens, because that database
 * lives for the whole process. Bridge replies arrive asynchronously, so views are polled with
 * pumpUntil for up to 20 s, and an assertion then repeats the condition, since pumpUntil does not
 * fail by itself. Each bridge is stopped in a finally block.
 */
package xyz.fenvonia.flux.connectivity

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.flux.util.getHueDatabase
import app.hue.repository.HueRepository
import app.spotify.viewmodel.SpotifyConnectionState
import com.spotify.sdk.android.authentication.LoginActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import standin.hue.HueBridgeStandIn
import xyz.fenvonia.flux.FLuxService
import xyz.fenvonia.flux.MainActivity
import xyz.fenvonia.flux.R
import xyz.fenvonia.flux.pumpUntil

// The connectivity screen with the bridge stand-in: discovery lists the bridge, a tap on it connects
// once the link button is pressed, the bridge's areas are listed and a tap chooses one.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectivityFragmentTest {

    // The first text of a row (its title)
    private fun text(view: View): String? = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { text(view.getChildAt(it)) }
        else -> null
    }

    // MainActivity with the service bound and no bridge stored, at the Connect tab the user taps.
    private fun openConnectTab(controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java)): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setDhcpInfo(DhcpInfo())
        // setupService creates the service, and the bind mapping hands its binder to any
        // bindService for FLuxService, such as MainActivity's.
        val service = Robolectric.setupService(FLuxService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FLuxService::class.java), service.onBind(Intent()))
        // Cleared before setup, so the fragment opens with no bridge stored.
        runBlocking { HueRepository(getHueDatabase(app)).clearHueDevices() }
        val activity = controller.setup().get()
        // The bottom navigation item shares the destination id; idle() runs the navigation so the
        // Connect tab's views exist.
        activity.findViewById<View>(R.id.connectivityFragment).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    // The bridge's address typed and searched, as the keyboard's search key does.
    private fun connect(activity: MainActivity, address: String) {
        val input = activity.findViewById<EditText>(R.id.manual_ip_input)
        input.setText(address)
        // Calls the field's editor action with the search action, as the keyboard's search key
        // would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    // After the screen turns, the web login opens from the activity on screen, which takes its answer.
    @Test
    fun webLoginOpensFromTheActivityOnScreenAfterATurn() {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        openConnectTab(controller)
        // recreate() builds a new activity instance and get() returns it, so the click below goes
        // to the activity that replaced the one opened above.
        val activity = controller.recreate().get()
        SpotifyConnectionState.update(SpotifyConnectionState.ConnectionStatus.DISCONNECTED)
        activity.findViewById<View>(R.id.connectivity_spotify_web_btn).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult?.intent?.component?.className)
        // The activity's mStartedActivity field, read by reflection, is true only after a start
        // for result from this instance.
        assertTrue(ReflectionHelpers.getField(activity, "mStartedActivity"))
    }

    // The hint shows only while the connection waits for the link button.
    @Test
    fun pushLinkHintShowsOnlyWhileWaitingForTheLinkButton() {
        val bridge = HueBridgeStandIn.start()
        try {
            val activity = openConnectTab()
            val pushLink = activity.findViewById<View>(R.id.push_link_btn)
            // Hidden before any connection is attempted.
            assertEquals(View.GONE, pushLink.visibility)
            connect(activity, bridge.address)
            // The link button has not been pressed yet, so the hint shows while the connection
            // waits.
            pumpUntil(20_000) { pushLink.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, pushLink.visibility)
            bridge.pressLinkButton()
            pumpUntil(20_000) { pushLink.visibility == View.GONE }
            assertEquals(View.GONE, pushLink.visibility)
        } finally {
            bridge.stop()
        }
    }

    // Each area row lists its lights by name.
    @Test
    fun areaRowsListTheirLights() {
        val bridge = HueBridgeStandIn.start()
        try {
            // Pressed before connecting, so the connection goes straight through without waiting
            // on the hint.
            bridge.pressLinkButton()
            val activity = openConnectTab()
            connect(activity, bridge.address)
            val areas = activity.findViewById<RecyclerView>(R.id.entertainment_areas_list)
            // Returns null until the first area row and its nested lights list exist; only the
            // light rows laid out are counted, each read by its first text.
            val lights = { areas.getChildAt(0)?.findViewById<RecyclerView>(R.id.earea_lights)?.let { list -> (0 until list.childCount).map { text(list.getChildAt(it)) } } }
            pumpUntil(20_000) { lights()?.size == 3 }
            // Names are compared in the order the nested list shows them.
            assertEquals(listOf("Lamp left", "Play bar right", "Strip behind TV"), lights())
        } finally {
            bridge.stop()
        }
    }

    @Test
    fun findConnectAndChooseAnArea() {
        // The N-UPnP address is read once per run: when an earlier test has named one, the bridge takes its port
        System.getProperty("hue.discovery.url")?.let { System.setProperty("hue.bridge.port", it.substringAfterLast(':').trimEnd('/')) }
        // Started after hue.bridge.port may have been set above; for example, a discovery URL
        // ending in ":8080/" gives substringAfterLast ":8080/" → "8080/" → trimEnd → "8080".
        val bridge = HueBridgeStandIn.start()
        // Left set after the test, while only hue.bridge.port is cleared; a later run of this test
        // reads the port back from this URL.
        System.setProperty("hue.discovery.url", bridge.discoveryUrl)
        try {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setDhcpInfo(DhcpInfo())
            val service = Robolectric.setupService(FLuxService::class.java)
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FLuxService::class.java), service.onBind(Intent()))
            // No bridge stored yet (the storage, like the bridge search, is one per process: earlier tests may have filled it)
            runBlocking { HueRepository(getHueDatabase(app)).clearHueDevices() }
            val controller = Robolectric.buildActivity(FragmentActivity::class.java)
            // The theme is set before setup, since the fragment's views are inflated against the
            // activity's theme.
            controller.get().setTheme(R.style.AppTheme)
            val activity = controller.setup().get()
            // commitNow adds the fragment synchronously, so the findViewById calls below find its
            // views.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ConnectivityFragment()).commitNow()
            val bridges = activity.findViewById<RecyclerView>(R.id.bridge_discovery_results_list)
            val areas = activity.findViewById<RecyclerView>(R.id.entertainment_areas_list)
            val pushLink = activity.findViewById<View>(R.id.push_link_btn)
            shadowOf(Looper.getMainLooper()).idle()

            activity.findViewById<View>(R.id.toggle_discovery_btn).performClick()
            // Discovery must list exactly one bridge, whose title is its address.
            pumpUntil(20_000) { bridges.childCount == 1 && text(bridges.getChildAt(0)) == bridge.address }
            assertEquals(bridge.address, text(bridges.getChildAt(0)))

            // A tap on the bridge row starts the connection; the link button is not pressed yet,
            // so the hint appears first.
            bridges.getChildAt(0).performClick()
            pumpUntil(20_000) { pushLink.visibility == View.VISIBLE }
            bridge.pressLinkButton()
            val bridgeIp = activity.findViewById<TextView>(R.id.bridge_ip)
            // Waits until the connected text and the single area row are both in place; the hint
            // must be gone by then.
            pumpUntil(20_000) { bridgeIp.text.toString() == "Connected to bridge ${bridge.address}" && areas.childCount == 1 }
            assertEquals("Connected to bridge ${bridge.address}", bridgeIp.text.toString())
            assertEquals(View.GONE, pushLink.visibility)
            assertEquals("TV area", text(areas.getChildAt(0)))

            areas.getChildAt(0).performClick()
            val selected = activity.findViewById<TextView>(R.id.earea_selected_name)
            pumpUntil(20_000) { selected.text.isNotEmpty() }
            assertEquals("Entertainment area TV area", selected.text.toString())
            // A non-null entertainment on the service shows that the choice reached the bound
            // service, not just the label.
            assertNotNull(service.entertainment)
        } finally {
            bridge.stop()
            // Cleared so that the port taken here does not reach tests that start a bridge without
            // reading it.
            System.clearProperty("hue.bridge.port")
        }
    }
}
