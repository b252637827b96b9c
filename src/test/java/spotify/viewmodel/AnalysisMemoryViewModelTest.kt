/*
 * Stores three tracks built from one parsed analysis resource in the real database under
 * Robolectric, marks two of them persistent through SpotifyRepository, then watches
 * AnalysisMemoryViewModel.entries while clear and clearAll run. Database writes run on
 * Dispatchers.IO, while the LiveData is observed on the main thread. Each check therefore waits
 * with awaitMain, which pumps the main looper until the observed list reaches the expected state.
 */
package spotify.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.cache.analysis.PristineTrack
import app.flux.util.getSpotifyDatabase
import app.spotify.auth.SpotifyJson
import app.spotify.repository.SpotifyRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.fenvonia.flux.spotify.network.NetworkSpotifyTrack
import xyz.fenvonia.flux.spotify.network.asDatabaseModel
import xyz.fenvonia.flux.awaitMain

// Analysis memory: the analyses the user keeps are listed; one is deleted, then all are cleared.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnalysisMemoryViewModelTest {

    @Test
    fun keptAnalysesAreListedAndCleared() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val repository = SpotifyRepository(getSpotifyDatabase(app))
        val document = javaClass.getResource("/spotify/analysis/SmallAnalysisDoc000001.json")!!.readText()
        // Parsed once and reused for all three rows; only the id, name and artists passed to
        // asDatabaseModel differ.
        val analysis = SpotifyJson.moshi.adapter(NetworkSpotifyTrack::class.java).fromJson(document)!!
        runBlocking {
            withContext(Dispatchers.IO) {
                repository.database.trackDao().savePristine(analysis.asDatabaseModel("KeptTrack01", "One", listOf("A")))
                repository.database.trackDao().savePristine(analysis.asDatabaseModel("KeptTrack02", "Two", listOf("B", "C")))
                // This row is never marked persistent, so the later size of 2 shows that it stays
                // out of the listed entries.
                repository.database.trackDao().savePristine(analysis.asDatabaseModel("NotKept03", "Three", listOf("D")))
            }
            repository.updatePersistentStatus("KeptTrack01", true)
            repository.updatePersistentStatus("KeptTrack02", true)
        }

        val viewModel = AnalysisMemoryViewModel(app)
        var entries: List<PristineTrack>? = null
        // observeForever counts as an always-active observer, so the LiveData delivers without a
        // lifecycle owner; entries stays null until the first delivery.
        viewModel.entries.observeForever { entries = it }
        awaitMain { entries?.size == 2 }
        // The flattened artists also pin the order: KeptTrack01 gives A, and KeptTrack02 gives B
        // then C.
        assertEquals(listOf("A", "B", "C"), entries!!.flatMap { it.artists })

        viewModel.clear(entries!!.first { it.id == "KeptTrack01" })
        // After removing KeptTrack01, exactly KeptTrack02 must remain.
        awaitMain { entries?.map { it.id } == listOf("KeptTrack02") }

        viewModel.clearAll()
        awaitMain { entries?.isEmpty() == true }
    }
}
