/*
 * A Robolectric test that saves three copies of one JSON analysis under different ids and marks
 * two of them persistent. It then hosts AnalysisMemoryFragment in a plain FragmentActivity and
 * drives its list. Each row is read through the binding object its view keeps under the
 * R.id.dataBinding tag. After each click, awaitMain waits for the list to settle before the next
 * step, so the steps must run in this order.
 */
package xyz.fenvonia.flux.spotify

import android.app.Application
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.flux.util.getSpotifyDatabase
import app.spotify.auth.SpotifyJson
import app.spotify.repository.SpotifyRepository
import app.ui.binding.AnalysisBindingBase
import app.ui.binding.ItemSettingBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.fenvonia.flux.R
import xyz.fenvonia.flux.spotify.network.NetworkSpotifyTrack
import xyz.fenvonia.flux.spotify.network.asDatabaseModel
import xyz.fenvonia.flux.awaitMain

// The analysis memory screen: the kept analyses are listed as rows, a row's remove button forgets
// that one, and "clear all" forgets the rest.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnalysisMemoryFragmentTest {

    @Test
    fun keptAnalysesAreListedRemovedAndCleared() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val repository = SpotifyRepository(getSpotifyDatabase(app))
        val document = javaClass.getResource("/spotify/analysis/SmallAnalysisDoc000001.json")!!.readText()
        // The !! here and on the line above makes the test fail at once if the resource is missing
        // or the document parses to null.
        val analysis = SpotifyJson.moshi.adapter(NetworkSpotifyTrack::class.java).fromJson(document)!!
        runBlocking {
            // The saves run on Dispatchers.IO. runBlocking holds the test until they and both
            // status updates finish, so the fragment starts with the data already stored.
            withContext(Dispatchers.IO) {
                repository.database.trackDao().savePristine(analysis.asDatabaseModel("KeptTrack01", "One", listOf("A")))
                repository.database.trackDao().savePristine(analysis.asDatabaseModel("KeptTrack02", "Two", listOf("B", "C")))
                // Saved but never marked persistent, so it must not appear among the rows.
                repository.database.trackDao().savePristine(analysis.asDatabaseModel("NotKept03", "Three", listOf("D")))
            }
            repository.updatePersistentStatus("KeptTrack01", true)
            repository.updatePersistentStatus("KeptTrack02", true)
        }

        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup() creates the activity, so layouts inflated afterwards
        // resolve the app theme's attributes.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = AnalysisMemoryFragment()
        // commitNow attaches the fragment synchronously, so requireView() works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.analysis_memory_list)

        awaitMain { list.childCount == 2 }
        // Each row reads "<name> by <artists joined with ", ">". For example, listOf("B", "C")
        // gives "Two by B, C". The rows come in the order One, Two.
        assertEquals(listOf("One by A", "Two by B, C"), rowTexts(list))

        row(list, "One").actionButton.performClick()
        // Comparing the whole list checks both that One is gone and that Two stayed.
        awaitMain { rowTexts(list) == listOf("Two by B, C") }

        (fragment.requireView().getTag(R.id.dataBinding) as AnalysisBindingBase).mActionButton.performClick()
        awaitMain { list.childCount == 0 }
    }

    /**
     * Only rows laid out as child views are seen; with at most two rows here, that covers them
     * all.
     */
    private fun rows(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).getTag(R.id.dataBinding) as ItemSettingBinding }

    private fun rowTexts(list: RecyclerView) = rows(list).map { it.descriptionText.text.toString() }

    /**
     * Matches by text prefix. first() throws NoSuchElementException if no row starts with the
     * name.
     */
    private fun row(list: RecyclerView, name: String) =
        rows(list).first { it.descriptionText.text.startsWith(name) }
}
