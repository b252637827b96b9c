/*
 * Saves two tracks through DorvivikRepository, opens DorvivikMemoryFragment in a bare
 * FragmentActivity, then reads the list's rows through the data binding each row view carries as a
 * tag. The tracks are stored before the fragment exists, so the screen's first load can include
 * them. awaitMain polls until list changes reach the main thread, and mine() keeps only this
 * test's rows, so tracks left by other tests do not change the counts.
 */
package xyz.fenvonia.flux.dorvivik

import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.dorvivik.database.DorvivikDatabaseProvider
import app.dorvivik.model.DorvivikTrack
import app.dorvivik.repository.DorvivikRepository
import app.ui.binding.ButtonLabelBinding
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.fenvonia.flux.R
import xyz.fenvonia.flux.awaitMain

// The Dorvivik memory screen: the saved tracks are listed by name, a row's button deletes that
// track, and an unpaid user sees the upgrade view in place of the list and its clear-all button.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DorvivikMemoryFragmentTest {

    @Test
    fun savedTracksAreListedAndDeleted() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        runBlocking {
            val repository = DorvivikRepository(DorvivikDatabaseProvider.getDatabase(app))
            // Names run opposite to ids (memory1 is "Beta", memory2 is "Alpha"), so the expected
            // order Alpha, Beta can only come from sorting by name.
            listOf("memory1" to "Beta", "memory2" to "Alpha").forEach { (id, name) ->
                repository.save(DorvivikTrack(id, name, listOf("X"), -48f, 0.1f, emptyList(), emptyList()))
            }
        }

        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup() creates the activity, so the fragment's views inflate
        // with the app's theme attributes.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = DorvivikMemoryFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        val list = view.findViewById<RecyclerView>(R.id.dorvivik_memory_list)

        // The database may hold tracks saved before; ours are listed in name order.
        awaitMain { mine(list).size == 2 }
        assertEquals(listOf("Alpha", "Beta"), mine(list).map { it.mStateModel.name })

        // Clicks the row of memory2 ("Alpha"), so only memory1 should remain.
        mine(list).first { it.mStateModel.id == "memory2" }.actionButton.performClick()
        awaitMain { mine(list).size == 1 }
        assertEquals(listOf("memory1"), mine(list).map { it.mStateModel.id })

        awaitMain { list.visibility == View.INVISIBLE }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.dorvivik_memory_upgrade).visibility)
    }

    /**
     * Uses attached children only, so the counts hold while every saved row fits on screen; ids
     * not starting with "memory" are dropped.
     */
    private fun mine(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).getTag(R.id.dataBinding) as ButtonLabelBinding }
            .filter { it.mStateModel.id.startsWith("memory") }
}
