/*
 * Drives the exclusions view model against a local web API server that serves a small analysis
 * document, with a FLuxService built by Robolectric and bound through the shadow application. The
 * analysis is stored first, then the service's track is set with two sections and one saved
 * exclusion at 4000. The test checks the shown sections, the apply step, the save step, and a
 * reset made while a conversion is still running.
 */
package app.dorvivik

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.analysis.model.AnalysisType
import app.dorvivik.database.DorvivikDatabaseProvider
import app.dorvivik.model.DorvivikTrack
import app.dorvivik.model.Section
import app.dorvivik.repository.DorvivikRepository
import app.flux.util.getLabDatabase
import app.flux.util.getSpotifyDatabase
import app.hue.effect.ScanLevel
import app.lab.repository.LabRepository
import app.spotify.repository.SpotifyRepository
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.spotify.WebApiServer
import xyz.fenvonia.flux.FLuxService
import xyz.fenvonia.flux.pumpUntil

// The exclusions screen's view model: the playing track's segments shown per section, marked
// segments applied to the service's track (an unmarked one no longer excluded), saved, and reset
// (also while they are still being applied).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DorvivikExclusionsViewModelTest {

    /**
     * Casts the coroutine object to a suspend lambda on CoroutineScope and runs it to completion,
     * so each step ends before its assertion.
     */
    @Suppress("UNCHECKED_CAST")
    private fun run(action: Any) = runBlocking { (action as suspend CoroutineScope.() -> Unit).invoke(this) }

    @Test
    fun exclusionsAreAppliedSavedAndReset() {
        val server = WebApiServer.start()
        val document = File(javaClass.getResource("/spotify/analysis/SmallAnalysisDoc000001.json")!!.toURI())
        // The server reads analysis documents from this folder, and the app's API url points at
        // the server.
        System.setProperty("standin.spotify.analysis.dir", document.parent)
        System.setProperty("spotify.api.url", server.baseUrl())
        try {
            val app = RuntimeEnvironment.getApplication()
            val id = "SmallAnalysisDoc000001"
            runBlocking {
                // The analysis must be stored before the view model loads the track's segments.
                SpotifyRepository(getSpotifyDatabase(app)).setTrackAnalysis(id, "Small", listOf("Tester"), "Bearer token",
                    0.1f, -48f, emptyList(), AnalysisType.DEFAULT)
            }
            // first suspends until the palette flow emits at least 25 palettes; the last of those
            // is used for both sections.
            val palette = runBlocking { LabRepository(getLabDatabase(app)).getAllPalettes(true).first { it.size >= 25 } }.last()
            // Starts 0 and 4000 with duration 4000 give s0 the span 0–4000 and s1 the span
            // 4000–8000.
            val sections = listOf(0, 1).map {
                Section("s$it", it * 4000, 4000, 120, palette, ScanLevel.LOW, false, 120, 0.0, 1.0, listOf(0), 0,
                    true, true, true, true, true, true, true, true)
            }
            val service = Robolectric.setupService(FLuxService::class.java)
            // The saved exclusion 4000 is the start of the segment that the check below expects to
            // be excluded.
            service.trackState.value = DorvivikTrack(id, "Small", listOf("Tester"), -48f, 0.1f, sections, listOf(4000))
            // Binding then returns this service's binder, so the view model talks to this
            // instance.
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FLuxService::class.java), service.onBind(Intent()))

            val viewModel = DorvivikExclusionsViewModel.DorvivikExclusionsViewModelFactory(app).create(DorvivikExclusionsViewModel::class.java)
            pumpUntil(15_000) { viewModel.exclusionsTemp.value?.isNotEmpty() == true }
            val shown = viewModel.exclusionsTemp.value!!
            assertEquals(listOf("s0", "s1"), shown.map { it.id })
            val segments = shown.flatMap { it.segments }
            assertEquals(listOf(4000), segments.filter { it.excluded }.map { it.start })

            // The saved exclusion is unmarked, two others are marked.
            segments.first { it.start == 4000 }.excluded = false
            // After applying, the two newly marked starts replace 4000, because that segment is
            // unmarked.
            val marked = segments.filter { it.start != 4000 }.take(2).onEach { it.excluded = true }.map { it.start }
            run(ApplyExclusionsCoroutine(viewModel, null))
            assertEquals(marked.toSet(), service.trackState.value!!.exclusions.toSet())

            run(SaveAndApplyExclusionsCoroutine(viewModel, null))
            val saved = runBlocking { DorvivikRepository(DorvivikDatabaseProvider.getDatabase(app)).getAudioSettings(id) }!!
            assertEquals(marked.toSet(), saved.exclusions.toSet())

            // Reset while the show is still converting the track with the marked segments: once
            // that conversion ends, the track keeps no exclusions.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(1_000)
            run(ResetExclusionsAction(viewModel, null))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(emptyList<Int>(), service.trackState.value!!.exclusions)
        } finally {
            // Runs even when an assertion fails, so the server never outlives the test.
            server.stop()
            System.clearProperty("standin.spotify.analysis.dir")
        }
    }
}
