/*
 * Drives LabViewModel directly and, in two tests, through MainActivity with a FLuxService
 * registered with the shadow application. Repositories are filled before the view model is built
 * so its first reads see the data: the palette catalog, Spotify track infos, or a Hue area with
 * one light. LiveData is read through a local await that observes, pumps, then asserts. Tests that
 * start an activity, a service, a Spotify connection or premium undo them in finally so nothing
 * carries into the next test.
 */
package app.lab.viewmodel

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.analysis.model.SpotifyTrackInfos
import app.flux.util.getHueDatabase
import app.flux.util.getSpotifyDatabase
import app.hue.repository.HueRepository
import app.spotify.repository.SpotifyRepository
import app.spotify.viewmodel.SpotifyConnectionState
import com.philips.lighting.hue.sdk.wrapper.domain.BridgeState
import com.philips.lighting.hue.sdk.wrapper.domain.device.light.LightConfiguration
import com.philips.lighting.hue.sdk.wrapper.domain.device.light.LightPoint
import com.philips.lighting.hue.sdk.wrapper.domain.resource.Group
import com.philips.lighting.hue.sdk.wrapper.domain.resource.GroupType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
import xyz.fenvonia.flux.closeSpotifyApp
import xyz.fenvonia.flux.databinding.FragmentLabBinding
import xyz.fenvonia.flux.billing.setPremium
import xyz.fenvonia.flux.awaitMain
import xyz.fenvonia.flux.pumpUntil

// The lab screen's view model: a palette made by hand saved from the screen's state, a palette
// taken from the playing track's cover, and the per-light settings (pitch classes,
// all-lights-only, all-lights pitches, colour mixing) stored.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LabViewModelTest {

    /**
     * Adds a no-op observer so the LiveData is active and pumps until the test passes. It then
     * asserts, so a timeout fails with the last value in the message instead of going on; the
     * returned value is the one that passed.
     */
    private fun <T> LiveData<T>.await(test: (T?) -> Boolean): T? {
        observeForever { }
        pumpUntil { test(value) }
        assertTrue("no value passed the test, last: $value", test(value))
        return value
    }

    @Test
    fun handMadePaletteIsSaved() {
        val viewModel = LabViewModel(RuntimeEnvironment.getApplication())
        // The catalog is seeded only into an empty table, so it is let in before the first write.
        runBlocking { withTimeout(10_000) { viewModel.labRepository.getAllPalettes(true).first { it.size >= 25 } } }
        val colors = List(12) { Color.rgb(10 * it, 100, 255 - 10 * it) }
        // The colours and name are set as the editor would set them, since savePaletteColor reads
        // both holders.
        viewModel.paletteColorsHolder.value = colors
        viewModel.paletteNameHolder.value = "from hand"

        viewModel.savePaletteColor()

        // The message text is built from the palette name.
        viewModel.savedMessage.await { it == "Palette from hand saved" }
        // After saving, the colours reset to twelve -1 entries, the same empty state the cover
        // test below waits to leave.
        assertEquals(List(12) { -1 }, viewModel.paletteColorsHolder.value)
        val saved = runBlocking {
            withTimeout(10_000) { viewModel.labRepository.userMadeFlow.first { list -> list.any { it.label == "from hand" } } }
        }
        assertEquals(colors, saved.first { it.label == "from hand" }.argbs)
    }

    @Test
    fun paletteComesFromTheTrackCover() {
        val application = RuntimeEnvironment.getApplication()
        // Connects and idles first so the connection state is in place before the track infos are
        // written.
        SpotifyConnectionState.connect(application)
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking {
            // The track infos are stored before the view model is built, and its coverUri follows
            // them.
            SpotifyRepository(getSpotifyDatabase(application))
                .setTrackInfos(SpotifyTrackInfos("track-9", "Song", "spotify:image:ab67616d00001e02", listOf("Band")))
        }
        val viewModel = LabViewModel(application)
        viewModel.coverUri.await { it == "spotify:image:ab67616d00001e02" }

        viewModel.generatePaletteFromTrackCover()

        // Waits until the twelve -1 placeholders are replaced by cover colours.
        val colors = viewModel.paletteColorsHolder.await { it != List(12) { -1 } }!!
        assertEquals(12, colors.size)
        // Only the cover's saturated, light enough colours are taken.
        assertTrue(colors.distinct().size > 1)
        val hsl = FloatArray(3)
        // Each colour is converted to HSL and checked with STRICT_FILTER; a single rejected colour
        // fails the test.
        assertTrue(colors.all { ColorUtils.colorToHSL(it, hsl); app.model.palette.ColorFilter.STRICT_FILTER.isAllowed(it, hsl) })

        // The Lab screen shows the cover, and shows it again when the user comes back from the
        // saved palettes.
        val service = Robolectric.buildService(FLuxService::class.java).create()
        shadowOf(application).setComponentNameAndServiceForBindService(ComponentName(application, FLuxService::class.java), service.get().onBind(Intent()))
        // setup takes the activity through create, start and resume.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            val activity = screen.get()
            activity.findViewById<View>(R.id.labFragment).performClick()
            // The cover is read through the binding found from a view in the Lab layout; it stays
            // null until the fragment is shown and the drawable is set.
            fun cover() = activity.findViewById<View>(R.id.create_palette_see_all_btn)
                ?.let { DataBindingUtil.findBinding<FragmentLabBinding>(it)?.createPaletteTrackCoverContainer?.drawable }
            awaitMain { cover() != null }
            // Opening the saved palettes and pressing back must leave the cover shown again.
            activity.findViewById<View>(R.id.create_palette_see_all_btn).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            activity.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            awaitMain { cover() != null }
        } finally {
            // No show or Spotify connection of this test runs on into the next ones.
            screen.pause().stop().destroy()
            service.destroy()
            closeSpotifyApp()
        }
    }

    @Test
    fun perLightSettingsAreStored() {
        val application = RuntimeEnvironment.getApplication()
        runBlocking {
            HueRepository(getHueDatabase(application)).run {
                clearHueDevices()
                // One light, id 1, inside one entertainment area, id 2, which is then made active.
                setHueDevices(BridgeState(listOf(LightPoint("1", "Lamp", LightConfiguration("LCT010"))),
                    listOf(Group("2", "TV area", GroupType.ENTERTAINMENT, listOf("1")))), "127.0.0.1")
                setEAreaActive("2")
            }
        }
        val viewModel = LabViewModel(application)

        val light = viewModel.hueLights.await { it?.size == 1 }!![0]
        // Even pitch classes on: 0, 2, 4, 6, 8 and 10, six of twelve.
        val pitchClasses = List(12) { it % 2 == 0 }
        viewModel.updatePitchClasses(light, pitchClasses)
        viewModel.hueLights.await { it?.get(0)?.pitchClasses == pitchClasses }
        // The light is taken fresh from hueLights so the toggle starts from the updated pitch
        // classes, not the captured ones.
        viewModel.toggleAllLightsOnly(viewModel.hueLights.value!![0])
        viewModel.hueLights.await { it?.get(0)?.allLightsOnly == true }

        // The party settings row is seeded when its database is first opened.
        viewModel.saveEnabled.await { it != null }
        viewModel.canSave.await { it != null }
        viewModel.updateColorMixing(true)
        viewModel.saveEnabled.await { it == true }
        viewModel.updateMixingThreshold(0.25f)
        // progress follows the mixing threshold just set.
        viewModel.progress.await { it == 0.25f }
        viewModel.updateLightsXPitchesSetting(true)
        viewModel.canSave.await { it == true }

        // Twelve flags, one for each pitch class.
        val selection = viewModel.tempAllLightsPitches.await { it?.size == 12 }!!
        // hasChanges must have a value before the edit, so the true read below comes from the
        // edit.
        viewModel.hasChanges.await { it != null }
        // Flipping pitch 3 alone is enough to make the selection differ from the stored one.
        selection[3] = !selection[3]
        viewModel.tempAllLightsPitches.value = selection
        assertEquals(true, viewModel.hasChanges.value)
        // Storing the selection sets hasChanges back to false and makes selectionFlags equal to
        // it.
        viewModel.updateAllLightsPitches()
        viewModel.hasChanges.await { it == false }
        assertEquals(selection, viewModel.selectionFlags.value)
    }

    // On the Lab tab, a light marked all-lights-only plays in the running show only while the
    // "All lights only" switch is on.
    @Test
    fun allLightsOnlySwitchReachesTheShow() {
        val bridge = HueBridgeStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        // The Lab's light settings are premium: stored as a purchase would store it, revoked at
        // the end.
        setPremium(app, true)
        try {
            val service = Robolectric.setupService(FLuxService::class.java)
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FLuxService::class.java), service.onBind(Intent()))
            // Clearing first means the count of 3 below counts only this bridge's lights.
            runBlocking { HueRepository(getHueDatabase(app)).clearHueDevices() }
            service.connectToTvArea(bridge)
            pumpUntil { service.hueLights.size == 3 }

            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.findViewById<View>(R.id.labFragment).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val lights = activity.findViewById<RecyclerView>(R.id.all_lights_only_list)
            val switch = activity.findViewById<CompoundButton>(R.id.all_lights_only_checkbox)
            // The switch is ready once premium shows it and its stored state is set.
            pumpUntil { lights.childCount == 3 && switch.isEnabled && switch.text.isNotEmpty() }
            // Clicking the first row marks that light all-lights-only, which the service is
            // awaited to see.
            lights.getChildAt(0).performClick()
            pumpUntil { service.hueLights.any { it.allLightsOnly } }
            // Two clicks turn the switch one way and then back; each time, pitch 0 plays light 1
            // only while the switch is checked, and plays nothing otherwise.
            repeat(2) {
                switch.performClick()
                val played = if (switch.isChecked) listOf("1") else emptyList()
                pumpUntil { service.secondaryLightsByPitch[0] == played }
                assertEquals(played, service.secondaryLightsByPitch[0])
            }
        } finally {
            // Premium is revoked and the bridge stopped even if an assertion failed.
            setPremium(app, false)
            bridge.stop()
        }
    }
}
