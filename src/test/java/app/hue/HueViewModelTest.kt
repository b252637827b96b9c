/*
 * Connects the Hue view model to a bridge started by HueBridgeStandIn, through a FLuxService
 * registered with the shadow application. The device is given DHCP info so it appears to be on
 * Wi-Fi, the view model's LiveData is observed, and connectToBridge is called on the service the
 * view model holds. The test waits for the link-button prompt, presses the button, then waits for
 * authentication, the bridge address as the status and the TV area. The bridge is stopped in
 * finally whatever the outcome.
 */
package app.hue

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Looper
import com.philips.lighting.hue.sdk.wrapper.connection.ConnectionEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.hue.HueBridgeStandIn
import xyz.fenvonia.flux.FLuxService
import xyz.fenvonia.flux.pumpUntil

// Connecting to a bridge from the connectivity screen's view model: the service waits for the link
// button, then stores the bridge's entertainment areas, which the view model shows.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HueViewModelTest {

    @Test
    fun connectingWithPushLinkStoresTheAreas() {
        val bridge = HueBridgeStandIn.start()
        try {
            // A device on a Wi-Fi network, with the service running
            val app = RuntimeEnvironment.getApplication()
            // An empty DhcpInfo on the shadow WifiManager gives the Wi-Fi lookups a value rather
            // than none.
            shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setDhcpInfo(DhcpInfo())
            val service = Robolectric.setupService(FLuxService::class.java)
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FLuxService::class.java), service.onBind(Intent()))
            val viewModel = HueViewModel.ViewModelFactory(app).create(HueViewModel::class.java)
            viewModel.linkButtonWaiting.observeForever { }
            viewModel.statusText.observeForever { }
            viewModel.entertainmentAreas.observeForever { }
            // Runs the main looper so the view model's setup and the observers' first deliveries
            // finish before connecting.
            shadowOf(Looper.getMainLooper()).idle()

            viewModel.mService.connectToBridge(bridge.address)
            // The press must come only after this flag turns true, because the service is then
            // waiting for it.
            pumpUntil(15_000) { viewModel.linkButtonWaiting.value == true }
            bridge.pressLinkButton()
            pumpUntil(15_000) {
                // The event is compared with the SDK enum's value, not the enum, and all three
                // conditions are awaited together since they can arrive in any order.
                viewModel.connectionEvent.value == ConnectionEvent.AUTHENTICATED.value &&
                        viewModel.statusText.value == bridge.address &&
                        viewModel.entertainmentAreas.value?.map { it.name } == listOf("TV area")
            }

            assertEquals(false, viewModel.linkButtonWaiting.value)
            assertEquals(bridge.address, viewModel.statusText.value)
            assertEquals(listOf("TV area"), viewModel.entertainmentAreas.value!!.map { it.name })
            // The area's lights carry the ids 1, 2 and 3 that the bridge reports.
            assertEquals(listOf(1, 2, 3), viewModel.entertainmentAreas.value!![0].lights.map { it.id })
        } finally {
            bridge.stop()
        }
    }
}
