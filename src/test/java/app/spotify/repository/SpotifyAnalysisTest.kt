package app.spotify.repository

import androidx.test.core.app.ApplicationProvider
import app.analysis.model.AnalysisType
import app.analysis.model.LoadState
import app.flux.util.getSpotifyDatabase
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.spotify.WebApiServer

// The analysis of a track: fetched from the Web API stand-in, kept as it came, converted for both
// modes and read back through the repository's flows.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SpotifyAnalysisTest {

    @Test
    fun analysisIsFetchedConvertedAndCached() = runBlocking {
        val server = WebApiServer.start()
        val document = File(javaClass.getResource("/spotify/analysis/SmallAnalysisDoc000001.json")!!.toURI())
        System.setProperty("standin.spotify.analysis.dir", document.parent)
        System.setProperty("spotify.api.url", server.baseUrl())
        try {
            val repository = SpotifyRepository(getSpotifyDatabase(ApplicationProvider.getApplicationContext()))

            repository.setTrackAnalysis("SmallAnalysisDoc000001", "Small", listOf("Tester"), "Bearer token",
                0.1f, -48f, listOf(4000), AnalysisType.DEFAULT)

            assertEquals(LoadState.DONE, SpotifyRepository.analysisState.value)
            val pristine = withContext(Dispatchers.IO) { repository.database.trackDao().findTrack("SmallAnalysisDoc000001") }
            assertEquals(listOf(2, 14, 4, 16), listOf(pristine.sections.size, pristine.segments.size, pristine.bars.size, pristine.beats.size))
            assertEquals(800000, pristine.track.durationMod)

            val default = withTimeout(10_000) { repository.defaultTrack.first { it != null } }!!
            // The segment of 60 ms and the one at -52 dB lengthen the segments before them.
            assertEquals(12, default.segments.size)
            assertEquals(listOf(560, 440), default.segments.filter { it.start in 500..2000 }.map { it.duration }.take(2))
            assertEquals(listOf(4, 4, 3, 2, 1, 0), default.segments.drop(6).map { it.next.size })
            // The excluded segment (4000 ms) stays in place, dark and without a pulse.
            val excluded = default.segments.first { it.start == 4000 }
            assertEquals(listOf(0.0, 0.0), listOf(excluded.brightnessStart, excluded.brightnessMax))
            assertEquals(listOf(1, 4, false), listOf(excluded.sectionPosition, excluded.key, excluded.matchABeat))

            val chill = withTimeout(10_000) { repository.chillTrack.first { it != null } }!!
            assertEquals(4, chill.sounds.size)
            chill.sounds.forEach { assertEquals(it.brightnessBreakpointsX.size + 1, it.segmentsImportance.size) }
            assertTrue(chill.sounds.all { it.brightnessPointsX.last() == it.duration.toDouble() })

            // Reprocessed with a longer shortest event (300 ms) and no exclusions: the 200 ms segment
            // at the end joins the one before it, and 4000 ms is lit again.
            repository.reprocess(-48f, 0.3f, emptyList())
            val reprocessed = withTimeout(10_000) { repository.defaultTrack.first { it?.segments?.size == 11 } }!!
            assertEquals(0.964912, reprocessed.segments.first { it.start == 4000 }.brightnessMax, 1e-6)
        } finally {
            server.stop()
            System.clearProperty("standin.spotify.analysis.dir")
        }
    }
}
