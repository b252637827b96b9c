package app.settings.viewmodel

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.hue.effect.ScanLevel
import app.party.model.PackagePresets
import app.party.database.PartyDatabaseProvider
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

// The settings screen's view model: what the sliders and the strobe buttons store comes back in the
// LiveData each control shows.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsViewModelTest {

    // The party database is one per process: the next test builds its own, with its default values.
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
    fun slidersAndStrobeLevelAreStoredAndShown() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(FLuxService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FLuxService::class.java), service.onBind(Intent()))
        val viewModel = SettingsViewModel.ViewModelFactory(app).create(SettingsViewModel::class.java)
        val shown = listOf(viewModel.strobeIntensity, viewModel.audibleThreshold, viewModel.lightsThreshold, viewModel.minBrightness,
            viewModel.maxDelay, viewModel.brightness, viewModel.strobe, viewModel.selectedScene)
        shown.forEach { it.observeForever { } }
        pumpUntil { shown.all { it.value != null } }

        viewModel.updateLastingEffect(3f)
        viewModel.updateBrightnessThreshold(0.4f)
        viewModel.updateOverallBrightness(0.5f)
        viewModel.updateAllLightsThreshold(200f)
        viewModel.updateDelay(-500f)
        viewModel.updateAudibleThreshold(-30f)
        viewModel.updateDurationThreshold(0.25f)
        viewModel.selectStrobeIntensity(ScanLevel.HIGH)
        val expected = listOf<Any>(3f, 0.4f, 0.5f, 200f, -500f, -30f, 0.25f, 2)
        pumpUntil { shown.map { it.value } == expected }

        assertEquals(expected, shown.map { it.value })
        assertEquals(viewModel.mService, service)
    }

    @Test
    fun packagePresetIsStoredAndGivesTheServiceItsThresholds() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(FLuxService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FLuxService::class.java), service.onBind(Intent()))
        val viewModel = SettingsViewModel.ViewModelFactory(app).create(SettingsViewModel::class.java)
        viewModel.minBrightness.observeForever { }
        pumpUntil { viewModel.minBrightness.value != null }

        val techno = PackagePresets.presets[2]
        viewModel.setPackageSettings(techno)
        pumpUntil { viewModel.minBrightness.value == techno.allLightsThreshold.toFloat() }

        assertEquals(techno.allLightsThreshold.toFloat(), viewModel.minBrightness.value)
        assertEquals(techno.audibleThreshold, service.audibleThreshold)
        assertEquals(techno.durationThreshold, service.durationThreshold)
    }
}
