/*
 * Runs the sections view model against a FLuxService built by Robolectric and registered with the
 * shadow application, so the view model's bind reaches that same instance. A one-section track is
 * put in the service's trackState, and the view model's LiveData is observed and pumped until it
 * carries that track. A brightness edit is then written to the service's mutable track and read
 * back from the view model and from the service's trackFlow. Last, SaveSectionsBlock runs on the
 * view model's scope, and the database is polled until the track's audio settings appear before
 * the saved track is read.
 */
package app.dorvivik

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import app.dorvivik.database.DorvivikDatabaseProvider
import app.dorvivik.model.DorvivikTrack
import app.dorvivik.model.Section
import app.dorvivik.repository.DorvivikRepository
import app.flux.util.getLabDatabase
import app.hue.effect.ScanLevel
import app.lab.repository.LabRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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

// The sections screen's view model: the service's current track shown, an edit written to the
// service's track (which the effect engine reads), saved; the free palettes offered to an unpaid user.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DorvivikSectionsViewModelTest {

    /**
     * The cast of SaveSectionsBlock to a suspend lambda type below is unchecked, hence the
     * suppression.
     */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun editedSectionsReachTheServiceAndAreSaved() {
        val app = RuntimeEnvironment.getApplication()
        // Waiting for at least 25 palettes lets catalog seeding finish, so palettes.last() is a
        // stored palette the saved section can point to.
        val palettes = runBlocking { LabRepository(getLabDatabase(app)).getAllPalettes(true).first { it.size >= 25 } }
        val section = Section("s0", 0, 4000, 120, palettes.last(), ScanLevel.LOW, false, 120, 0.0, 1.0, listOf(0), 0,
            true, true, true, true, true, true, true, true)
        val service = Robolectric.setupService(FLuxService::class.java)
        service.trackState.value = DorvivikTrack("track-s", "Song", listOf("A"), 0.4f, 0.6f, listOf(section), emptyList())
        // Without this registration the view model's bindService finds no service; with it, the
        // binder from this service's onBind is handed back.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FLuxService::class.java), service.onBind(Intent()))

        val viewModel = DorvivikSectionsViewModel.ViewModelFactory(app).create(DorvivikSectionsViewModel::class.java)
        // The empty observers keep track and trackList active, so any value they compute on
        // activation is produced and the pump below can see it.
        viewModel.track.observeForever { }
        viewModel.trackList.observeForever { }
        // Both values are awaited together because they can arrive in either order.
        pumpUntil(15_000) { viewModel.track.value != null && viewModel.trackList.value != null }
        assertEquals("track-s", viewModel.sections.value!!.id)
        // Billing answers unpaid here, so only the free palettes are offered.
        assertEquals(listOf("synthwave", "red", "blue-green"), viewModel.trackList.value!!.map { it.label })

        // An edit as the brightness slider makes it
        val track = viewModel.mService.dorvivikTrack.value!!
        viewModel.mService.mutableDorvivikTrack.value = DorvivikTrack.copy(track, null, null, null, 0f, 0f,
            listOf(Section.copy(section, null, 0, 0, 0, null, null, false, 0, 0.0, 0.42, null, 0, false, false, false, false, false, false, false, false, 0xDFDFF)), null, 0x5f)
        // The edit is made on the service, not through the view model, so this wait shows that the
        // view model follows the service's track.
        pumpUntil(15_000) { viewModel.track.value!!.sections[0].overallBrightness == 0.42 }
        // A delta of 0.0 demands the exact 0.42 that was written, so no rounding is allowed on the
        // way to the service's flow.
        assertEquals(0.42, service.trackFlow.value!!.sections[0].overallBrightness, 0.0)

        // As the layout's save button launches it
        viewModel.coroutineScope.launch(block = SaveSectionsBlock(viewModel, null) as suspend CoroutineScope.() -> Unit)
        val repository = DorvivikRepository(DorvivikDatabaseProvider.getDatabase(app))
        // The audio settings row is polled as the sign that the launched save has written; the
        // track itself is then read only once.
        pumpUntil(15_000) { runBlocking { repository.getAudioSettings("track-s") } != null }
        // The LabRepository is passed so the section's palette can be read back along with the
        // track.
        val saved = runBlocking { repository.getTrack("track-s", LabRepository(getLabDatabase(app))) }!!
        assertEquals(0.42, saved.sections[0].overallBrightness, 0.0)
    }
}
