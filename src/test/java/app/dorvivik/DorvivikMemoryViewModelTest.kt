/*
 * Checks the memory view model through its factory with a Room-backed repository. items is
 * observed forever, two tracks are saved, and pumpUntil polls after each change. The list is
 * sorted by name, one track is deleted by id, and all tracks are cleared by the coroutine launched
 * on the view model's scope.
 */
package app.dorvivik

import android.app.Application
import app.dorvivik.model.DorvivikTrack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import xyz.fenvonia.flux.pumpUntil

// The memory screen's view model: the saved tracks listed by name, one deleted, then all cleared.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DorvivikMemoryViewModelTest {

    @Suppress("UNCHECKED_CAST")
    @Test
    fun savedTracksAreListedDeletedAndCleared() {
        val viewModel = DorvivikMemoryViewModel.DorvivikMemoryViewModelFactory(RuntimeEnvironment.getApplication())
            .create(DorvivikMemoryViewModel::class.java)
        // Keeps items active so that its value follows the database.
        viewModel.items.observeForever { }
        runBlocking {
            listOf("t1" to "Beta", "t2" to "Alpha").forEach { (id, name) ->
                viewModel.repository.save(DorvivikTrack(id, name, listOf("X"), 0.5f, 0.5f, emptyList(), emptyList()))
            }
        }
        pumpUntil(15_000) { viewModel.items.value?.size == 2 }
        // Beta was saved before Alpha, so this order comes from the names and not from the order
        // of insertion.
        assertEquals(listOf("Alpha", "Beta"), viewModel.items.value!!.map { it.name })

        viewModel.deleteMemory("t2")
        pumpUntil(15_000) { viewModel.items.value?.size == 1 }
        // t2 is Alpha, so only t1 remains.
        assertEquals(listOf("t1"), viewModel.items.value!!.map { it.id })

        // As the layout's clear-all button launches it
        viewModel.scope.launch(block = ClearAllTracksCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit)
        pumpUntil(15_000) { viewModel.items.value?.isEmpty() == true }
        assertEquals(0, viewModel.items.value!!.size)
    }
}
