/*
 * Stores a bridge state of three lights and three groups through HueRepository, makes two areas
 * active in turn, and reads the results through two LiveData. The main looper is idled in a
 * polling loop so that LiveData updates are delivered. The checks show which groups count as
 * areas, which activation wins, and how each area light gets its order, id, model icon and initial
 * pitch classes.
 */
package app.hue.repository

import android.app.Application
import android.os.Looper
import app.flux.util.getHueDatabase
import com.philips.lighting.hue.sdk.wrapper.domain.BridgeState
import com.philips.lighting.hue.sdk.wrapper.domain.device.light.LightConfiguration
import com.philips.lighting.hue.sdk.wrapper.domain.device.light.LightPoint
import com.philips.lighting.hue.sdk.wrapper.domain.resource.Group
import com.philips.lighting.hue.sdk.wrapper.domain.resource.GroupType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A connected bridge's entertainment areas and lights stored through the repository, one area made
// the active one, and read back through the repository's LiveData.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HueRepositoryTest {

    @Test
    fun storedAreasAndLightsReadBack() {
        val repository = HueRepository(getHueDatabase(RuntimeEnvironment.getApplication()))
        val lights = listOf(
            LightPoint("1", "Lamp left", LightConfiguration("LCT010")),
            LightPoint("2", "Play bar right", LightConfiguration("LCT024")),
            LightPoint("3", "Strip behind TV", LightConfiguration("XYZ999"))
        )
        // Group 1 is a ROOM, so only groups 2 and 3, the ENTERTAINMENT ones, come back as areas.
        val groups = listOf(
            Group("1", "Living room", GroupType.ROOM, listOf("1", "2", "3")),
            Group("2", "TV area", GroupType.ENTERTAINMENT, listOf("3", "1")),
            Group("3", "Desk", GroupType.ENTERTAINMENT, listOf("2"))
        )
        runBlocking {
            // Clearing first means rows left by an earlier test cannot change the counts below.
            repository.clearHueDevices()
            repository.setHueDevices(BridgeState(lights, groups), "127.0.0.1")
            repository.setEAreaActive("3")
            // Area 3 is activated, then area 2; the active LiveData shows TV area, so the later
            // call wins.
            repository.setEAreaActive("2")
        }

        val all = repository.allEntertainmentAreas
        val active = repository.entertainmentAreas
        all.observeForever { }
        active.observeForever { }
        // Polls for at most 10 seconds, idling the main looper each round so LiveData posts reach
        // the observers.
        val deadline = System.currentTimeMillis() + 10_000
        while ((all.value?.size != 2 || active.value == null) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        // Sorted because the order of the full list is not checked.
        assertEquals(listOf("2", "3"), all.value!!.map { it.id }.sorted())
        val area = active.value!!
        assertEquals("TV area", area.name)
        assertEquals("127.0.0.1", area.bridgeIp)
        // The lights come in the area's order, with the icon their model id maps to
        assertEquals(listOf(3, 1), area.lights.map { it.id })
        // Model XYZ999 gets ic_bulbsclassic and LCT010 gets ic_bulbssultan.
        assertEquals(listOf("ic_bulbsclassic", "ic_bulbssultan"), area.lights.map { it.model })
        // A newly stored light starts with all 12 pitch classes on.
        assertEquals(List(12) { true }, area.lights[0].pitchClasses)
    }
}
