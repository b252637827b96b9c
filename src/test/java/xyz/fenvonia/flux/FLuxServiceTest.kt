package xyz.fenvonia.flux

import android.os.Looper
import app.party.model.PackagePresets
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FLuxServiceTest {

    private fun awaitMain(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    // A preset stored on the settings screen reaches the running service through its settings
    // observer.
    @Test
    fun storedPartySettingsReachTheService() {
        val controller = Robolectric.buildService(FLuxService::class.java).create()
        val service = controller.get()
        runBlocking { withTimeout(10_000) { service.partyRepository.database.partyDao.getPartySettings().first { it != null } } }

        val techno = PackagePresets.presets[2]
        runBlocking { service.partyRepository.setPackageSettings(techno) }

        awaitMain { service.allLightsThreshold == techno.allLightsThreshold }
        assertEquals(techno.brightnessThreshold, service.threshold, 0.0)
        assertEquals(techno.durationThreshold, service.durationThreshold, 0.0f)
        controller.destroy()
    }
}
