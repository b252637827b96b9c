package app.dorvivik

import android.app.Application
import android.os.Looper
import app.dorvivik.model.DorvivikTrack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The memory screen's view model: the saved tracks listed by name, one deleted, then all cleared.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DorvivikMemoryViewModelTest {

    private fun pumpUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun savedTracksAreListedDeletedAndCleared() {
        val viewModel = DorvivikMemoryViewModel.DorvivikMemoryViewModelFactory(RuntimeEnvironment.getApplication())
            .create(DorvivikMemoryViewModel::class.java)
        viewModel.items.observeForever { }
        runBlocking {
            listOf("t1" to "Beta", "t2" to "Alpha").forEach { (id, name) ->
                viewModel.repository.save(DorvivikTrack(id, name, listOf("X"), 0.5f, 0.5f, emptyList(), emptyList()))
            }
        }
        pumpUntil { viewModel.items.value?.size == 2 }
        assertEquals(listOf("Alpha", "Beta"), viewModel.items.value!!.map { it.name })

        viewModel.deleteMemory("t2")
        pumpUntil { viewModel.items.value?.size == 1 }
        assertEquals(listOf("t1"), viewModel.items.value!!.map { it.id })

        // As the layout's clear-all button launches it
        viewModel.scope.launch(block = ClearAllTracksCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit)
        pumpUntil { viewModel.items.value?.isEmpty() == true }
        assertEquals(0, viewModel.items.value!!.size)
    }
}
