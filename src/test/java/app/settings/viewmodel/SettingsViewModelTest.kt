/*
 * Builds SettingsViewModel through its factory, with a service registered in the same way as the
 * party tests. It then drives the update methods and uses pumpUntil to run the main looper until
 * the LiveData values match. One test sets every slider and the strobe level, one applies a
 * package preset and checks the service's thresholds, and one seeds a Hue entertainment area and
 * checks that a reordered light list is stored. The shared databases are reset after use: the
 * party one after each test, the Hue one at the end of the drag test.
 */
package app.settings.viewmodel

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import app.flux.util.getHueDatabase
import app.hue.effect.ScanLevel
import app.hue.repository.HueRepository
import com.philips.lighting.hue.sdk.wrapper.domain.BridgeState
import com.philips.lighting.hue.sdk.wrapper.domain.device.light.LightConfiguration
import com.philips.lighting.hue.sdk.wrapper.domain.device.light.LightPoint
import com.philips.lighting.hue.sdk.wrapper.domain.resource.Group
import com.philips.lighting.hue.sdk.wrapper.domain.resource.GroupType
import kotlinx.coroutines.runBlocking
import java.util.Collections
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
import xyz.fenvonia.flux.pumpUntil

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

    @Test
    fun slidersAndStrobeLevelAreStoredAndShown() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(FLuxService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FLuxService::class.java), service.onBind(Intent()))
        // The factory is used rather than the constructor, as the screen does, so the model gets
        // the application it needs to bind the service.
        val viewModel = SettingsViewModel.ViewModelFactory(app).create(SettingsViewModel::class.java)
        // The values are matched by position with expected, not by name. strobeIntensity shows the
        // lasting effect (3), audibleThreshold the brightness threshold (0.4), lightsThreshold the
        // overall brightness (0.5), and minBrightness the all lights threshold (200). maxDelay
        // shows the delay (-500), brightness the audible threshold (-30), strobe the duration
        // threshold (0.25), and selectedScene the strobe level.
        val shown = listOf(viewModel.strobeIntensity, viewModel.audibleThreshold, viewModel.lightsThreshold, viewModel.minBrightness,
            viewModel.maxDelay, viewModel.brightness, viewModel.strobe, viewModel.selectedScene)
        // Observing each LiveData keeps it active so it follows the stored row; without observers
        // the values would stay null.
        shown.forEach { it.observeForever { } }
        // Waits until the stored row has loaded into all eight values before any update is sent.
        pumpUntil { shown.all { it.value != null } }

        viewModel.updateLastingEffect(3f)
        viewModel.updateBrightnessThreshold(0.4f)
        viewModel.updateOverallBrightness(0.5f)
        viewModel.updateAllLightsThreshold(200f)
        viewModel.updateDelay(-500f)
        viewModel.updateAudibleThreshold(-30f)
        viewModel.updateDurationThreshold(0.25f)
        // HIGH appears in selectedScene as the Int 2, the last entry of expected.
        viewModel.selectStrobeIntensity(ScanLevel.HIGH)
        val expected = listOf<Any>(3f, 0.4f, 0.5f, 200f, -500f, -30f, 0.25f, 2)
        // The updates travel to the database and back, so the main looper is run until all eight
        // values equal expected.
        pumpUntil { shown.map { it.value } == expected }

        assertEquals(expected, shown.map { it.value })
        // This shows the factory-built model connected to the instance registered above.
        assertEquals(viewModel.mService, service)
    }

    @Test
    fun packagePresetIsStoredAndGivesTheServiceItsThresholds() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(FLuxService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FLuxService::class.java), service.onBind(Intent()))
        val viewModel = SettingsViewModel.ViewModelFactory(app).create(SettingsViewModel::class.java)
        viewModel.minBrightness.observeForever { }
        // Waits for the initial load, so the later wait sees the preset's value and not an earlier
        // one.
        pumpUntil { viewModel.minBrightness.value != null }

        val techno = PackagePresets.presets[2]
        viewModel.setPackageSettings(techno)
        // minBrightness carries allLightsThreshold as a Float, so the preset's Int is converted
        // before comparing.
        pumpUntil { viewModel.minBrightness.value == techno.allLightsThreshold.toFloat() }

        assertEquals(techno.allLightsThreshold.toFloat(), viewModel.minBrightness.value)
        // setPackageSettings also pushes the audible and duration thresholds to the service, not
        // only to the database.
        assertEquals(techno.audibleThreshold, service.audibleThreshold)
        assertEquals(techno.durationThreshold, service.durationThreshold)
    }

    // The light order dragged on the settings screen is stored with the entertainment area.
    @Test
    fun draggedLightOrderIsStored() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking {
            val repository = HueRepository(getHueDatabase(app))
            repository.clearHueDevices()
            // Two lights with ids "1" and "2" are stored, plus one entertainment group with id "2"
            // that contains both.
            repository.setHueDevices(BridgeState(
                listOf(LightPoint("1", "Lamp", LightConfiguration("LCT010")), LightPoint("2", "Bar", LightConfiguration("LCT024"))),
                listOf(Group("2", "TV area", GroupType.ENTERTAINMENT, listOf("1", "2")))), "127.0.0.1")
            // With area "2" active, the view model's lights list fills with its two lights, which
            // the wait below relies on.
            repository.setEAreaActive("2")
        }
        val service = Robolectric.setupService(FLuxService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FLuxService::class.java), service.onBind(Intent()))
        val viewModel = SettingsViewModel.ViewModelFactory(app).create(SettingsViewModel::class.java)
        viewModel.lights.observeForever { }
        // The wait on size 2 confirms both lights of the active area are listed before the drag is
        // simulated.
        pumpUntil { viewModel.lights.value?.size == 2 }

        // Swaps the first two entries in the LiveData's own list, as a drag does, without setting
        // a new value. updateLightsOrder then stores the order from that list.
        Collections.swap(viewModel.lights.value!!, 0, 1)
        viewModel.updateLightsOrder()
        // Read back from the database, not from the list the drag changed in place.
        val stored = HueRepository(getHueDatabase(app)).entertainmentAreas
        stored.observeForever { }
        // The ids come back as Ints; after the swap the stored order is 2 then 1.
        pumpUntil { stored.value?.lights?.map { it.id } == listOf(2, 1) }

        assertEquals(listOf(2, 1), stored.value!!.lights.map { it.id })
        // The Hue database is one per process: leave it empty for the next test.
        runBlocking { HueRepository(getHueDatabase(app)).clearHueDevices() }
    }
}
