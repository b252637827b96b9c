package app.hue.bridge

import android.app.Application
import android.content.Context
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.hue.HueBridgeStandIn

// A bridge search as the connectivity screen starts it: N-UPnP asks the bridge stand-in, whose
// description.xml then marks it as a Hue bridge.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BridgeDiscoveryServiceTest {

    @Test
    fun searchFindsTheBridge() {
        val bridge = HueBridgeStandIn.start()
        System.setProperty("hue.discovery.url", bridge.discoveryUrl)
        // A device on a Wi-Fi network (the IP scan reads its gateway)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setDhcpInfo(DhcpInfo())
        try {
            val discovery = BridgeDiscoveryService.getInstance(app)
            runBlocking { discovery.search() }

            assertEquals(listOf(bridge.address), discovery.bridgeNames.value)
            assertEquals(DiscoveryState.STOPPED, discovery.discoveryState.value)
        } finally {
            bridge.stop()
        }
    }
}
