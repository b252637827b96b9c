/*
 * Exposes the saved Dorvivik tracks as LiveData and deletes one by id. Both run in a scope that
 * this class owns, whose job onCleared cancels.
 */
package app.dorvivik

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.dorvivik.database.DorvivikDatabaseProvider
import app.dorvivik.repository.DorvivikRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class DorvivikMemoryViewModel(app: Application) : AndroidViewModel(app) {

    private val job = Job()
    /**
     * A Main-dispatched scope tied to job, exposed as a plain field so Java code can launch in it.
     */
    @JvmField val scope = CoroutineScope(Dispatchers.Main + job)

    private val db = DorvivikDatabaseProvider.getDatabase(app)
    val repository = DorvivikRepository(db)
    /**
     * Collection runs in the scope's context, so cancelling the scope also stops updates to items.
     */
    val items = repository.tracks.asLiveData(scope.coroutineContext)

    override fun onCleared() {
        scope.cancel()
    }

    /** Deletes the saved track and its sections. */
    fun deleteMemory(id: String) {
        // A delete still running when the view model is cleared is cancelled along with the scope.
        scope.launch { clearTrack(repository, id) }
    }

    /** Default [ViewModelProvider.Factory] */
    class DorvivikMemoryViewModelFactory(
        private val application: Application
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a new instance for DorvivikMemoryViewModel or a supertype; any other class
            // throws.
            if (modelClass.isAssignableFrom(DorvivikMemoryViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return DorvivikMemoryViewModel(
                    application
                ) as T
            }
            throw IllegalArgumentException("Unable to construct DorvivikMemoryViewModel")
        }
    }
}
