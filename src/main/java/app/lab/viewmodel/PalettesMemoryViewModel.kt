/*
 * Keeps the user-made palettes as LiveData and deletes them, one at a time or all at once. Each
 * delete runs through a small command class that reads the repository back from this view model
 * and moves the call onto the IO dispatcher. One Job ties together the list collection and
 * removeAllPalettes, and onCleared cancels them.
 */
package app.lab.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.flux.util.getLabDatabase
import app.model.palette.ColorPalette
import app.lab.repository.LabRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PalettesMemoryViewModel(app: Application) : AndroidViewModel(app) {

  private val job = Job()
  /**
   * Runs on the main dispatcher under the shared Job, so cancelling this scope stops every
   * coroutine launched in it.
   */
  private val scope = CoroutineScope(Dispatchers.Main + job)

  private val database = getLabDatabase(app)
  val repository = LabRepository(database)

  /**
   * Collects in the scope's context, so collection ends once onCleared cancels the scope.
   */
  val palettes: LiveData<List<ColorPalette>> = repository.userMadeFlow.asLiveData(scope.coroutineContext)

  override fun onCleared() {
    scope.cancel()
  }

  /**
   * Hands out the same scope, so callers' work launched here also ends when the view model is
   * cleared.
   */
  val uiScope get() = scope

  // paletteId is the palette's id, the one the row's button hands on.
  suspend fun removePalette(paletteId: Int) = RemovePaletteCoroutine(this, paletteId).execute()

  // The screen's "remove all" button (its binding calls this).
  fun removeAllPalettes() {
    // Launched on the main dispatcher; the command itself moves the delete onto IO.
    scope.launch { RemoveAllPalettesCoroutine(this@PalettesMemoryViewModel).execute() }
  }

  class PalettesMemoryViewModelFactory(val app: Application) : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
      // Accepts this view model class or any supertype of it; every other class falls to the
      // exception below.
      if (modelClass.isAssignableFrom(PalettesMemoryViewModel::class.java)) {
        @Suppress("UNCHECKED_CAST")
        return PalettesMemoryViewModel(app) as T
      }
      throw IllegalArgumentException("Unable to construct PalettesMemoryViewModel")
    }
  }
}
