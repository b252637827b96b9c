/*
 * Holds the lab screen's state: it opens the lab, party, hue and spotify databases, wraps them in
 * repositories and exposes their data as LiveData, next to editable holders for a new palette's
 * colours and name. Each public action launches a separate job object on an IO-bound scope, and
 * onCleared cancels that scope. The stored all-lights pitch indices are turned into twelve flags,
 * and hasChanges reports whether the edited flags differ from the stored ones.
 */
package app.lab.viewmodel

import android.app.Application
import androidx.arch.core.util.Function
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.flux.util.getHueDatabase
import app.flux.util.getLabDatabase
import app.flux.util.getSpotifyDatabase
import app.hue.repository.HueRepository
import app.lab.repository.LabRepository
import app.party.database.PartyDatabaseProvider
import app.party.model.PartyRepository
import app.spotify.viewmodel.SpotifyConnectionState
import app.analysis.model.SpotifyTrackInfos
import app.spotify.repository.SpotifyRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import xyz.fenvonia.flux.lab.database.LabDatabase

class LabViewModel(val app: Application) : AndroidViewModel(app) {
  private val viewModelJob = Job()
  /**
   * A scope with its own Job, so that onCleared can cancel every coroutine launched here at once.
   * As a member it takes precedence over the androidx viewModelScope extension in this class and
   * in the job classes that call viewModel.viewModelScope.
   */
  val viewModelScope = CoroutineScope(Dispatchers.IO + viewModelJob)
  private val labDatabase: LabDatabase = getLabDatabase(app)
  val labRepository = LabRepository(labDatabase)
  val partyDatabase = PartyDatabaseProvider.getDatabase(app)
  val paletteRepository = PartyRepository(partyDatabase, labDatabase)
  val hueDatabase = getHueDatabase(app)
  val hueRepository = HueRepository(hueDatabase)
  val spotifyDatabase = getSpotifyDatabase(app)
  val spotifyRepository = SpotifyRepository(spotifyDatabase)
  val coverLoader = SpotifyConnectionState

  val hueLights = hueRepository.areaLights
  /**
   * Each palette is reduced to its argbs. The flow is collected in this scope's context, so
   * collection becomes a child of viewModelJob and stops when that job is cancelled.
   */
  val paletteColors = paletteRepository.palette.map { it.argbs }.asLiveData(viewModelScope.coroutineContext)

  val saveEnabled = paletteRepository.colorMixing
  val progress = paletteRepository.colorMixingThreshold

  fun generatePaletteFromTrackCover() {
    viewModelScope.launch { PaletteFromCoverJob(this@LabViewModel).invoke() }
  }

  /**
   * Holds null while trackInfo is null, otherwise the track's imgUri; PaletteFromCoverJob reads
   * its current value.
   */
  val coverUri = Transformations.map(spotifyRepository.trackInfo, CoverUriMapper)

  /**
   * Colours of the palette being built, as ARGB ints. PaletteListener fills it and
   * SavePaletteColorJob resets it.
   */
  val paletteColorsHolder = MutableLiveData<List<Int>>()
  val paletteNameHolder = MutableLiveData<String>()
  val savedMessage = MutableLiveData<String>()

  fun savePaletteColor() {
    viewModelScope.launch { SavePaletteColorJob(this@LabViewModel).invoke() }
  }

  val canSave = paletteRepository.supportLightsExtended

  /**
   * Pitch selection as last stored, and the baseline that hasChanges compares against.
   */
  val selectionFlags = MutableLiveData<List<Boolean>>()
  val selectionState = MediatorLiveData<List<Boolean>>().also { selection ->
    // The stored pitch list has no null entries.
    @Suppress("UNCHECKED_CAST")
    selection.addSource(paletteRepository.pitches as androidx.lifecycle.LiveData<List<Int>>, SwatchSelectionObserver(selection, this))
  }

  /**
   * Recomputed only when selectionState receives a new value. Toggling its list in place changes
   * nothing here until the value is set again.
   */
  val hasChanges = MediatorLiveData<Boolean>().also { changes ->
    changes.addSource(selectionState, SelectionDirtyObserver(changes, this))
  }

  init {
    // Twelve entries of -1, which is opaque white as an ARGB int. SavePaletteColorJob resets the
    // holder to the same list after a save.
    paletteColorsHolder.value = arrayListOf(-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1)
    paletteNameHolder.value = ""
  }

  override fun onCleared() {
    // Cancels viewModelJob, which also stops every coroutine launched by the action methods below.
    viewModelScope.cancel()
  }

  // The names the screen, its binding and the jobs use for members above: the chip colours as a
  // Java field, and the edited all-lights pitches, which the screen toggles in place (selectionState
  // always holds a list of twelve made by toList(), an ArrayList).
  @JvmField val _paletteColorsHolder = paletteColorsHolder
  @Suppress("UNCHECKED_CAST")
  val tempAllLightsPitches get() = selectionState as MediatorLiveData<MutableList<Boolean>>

  /**
   * Each action launches its own coroutine and returns at once. Two quick calls run concurrently,
   * with no guaranteed order. toMutableList copies the caller's list.
   */
  fun updatePitchClasses(light: app.hue.model.HueLight, pitchClasses: List<Boolean>) {
    viewModelScope.launch { UpdatePitchClassesCoroutine(this@LabViewModel, light, pitchClasses.toMutableList()).execute() }
  }

  fun toggleAllLightsOnly(light: app.hue.model.HueLight) {
    viewModelScope.launch { ToggleAllLightsOnlyCoroutine(this@LabViewModel, light).execute() }
  }

  fun updateLightsXPitchesSetting(enabled: Boolean) {
    viewModelScope.launch { UpdateSupportLightsExtendedCoroutine(this@LabViewModel, enabled).execute() }
  }

  fun updateAllLightsPitches() {
    viewModelScope.launch { UpdateAllLightsPitchesCoroutine(this@LabViewModel).execute() }
  }

  fun updateColorMixing(enabled: Boolean) {
    viewModelScope.launch { UpdateColorMixingCoroutine(this@LabViewModel, enabled).execute() }
  }

  fun updateMixingThreshold(threshold: Float) {
    viewModelScope.launch { UpdateColorMixingThresholdCoroutine(this@LabViewModel, threshold).execute() }
  }

  private class SelectionDirtyObserver(
      private val hasChanges: MediatorLiveData<Boolean>,
      private val viewModel: LabViewModel) : Observer<List<Boolean>> {
    override fun onChanged(selection: List<Boolean>?) {
      // List equality compares element by element, so the array-backed baseline and an ArrayList
      // copy count as equal when every flag matches.
      hasChanges.value = selection != viewModel.selectionFlags.value
    }
  }

  private class SwatchSelectionObserver(
      private val selectionState: MediatorLiveData<List<Boolean>>,
      private val viewModel: LabViewModel) : Observer<List<Int>> {
    override fun onChanged(selection: List<Int>?) {
      // A null selection leaves both the flags and the baseline unchanged.
      if (selection != null) {
        // Turns pitch indices into twelve flags: [0, 4, 7] sets flags 0, 4 and 7. Each index must
        // lie in 0..11, or the assignment throws.
        var bitmapSelection = booleanArrayOf(false, false, false, false, false, false, false, false, false, false, false, false)
        if (selection.isNotEmpty()) {
          for (index in selection) {
            bitmapSelection[index] = true
          }
        }
        // The baseline is set first so that the SelectionDirtyObserver, which fires when
        // selectionState is set next, compares against the new baseline and reports false. The
        // baseline is a view over the array, while selectionState gets an independent copy, so
        // in-place edits to the copy leave the baseline intact.
        viewModel.selectionFlags.value = bitmapSelection.asList()
        selectionState.value = bitmapSelection.toList()
      }
    }
  }

  object CoverUriMapper : Function<SpotifyTrackInfos?, String?> {
    override fun apply(input: SpotifyTrackInfos?): String? {
      return input?.imgUri
    }
  }

  class LabViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
      // Rejects any class that LabViewModel cannot be assigned to, so the unchecked cast below
      // returns a LabViewModel only when T accepts one.
      if (!modelClass.isAssignableFrom(LabViewModel::class.java)) {
        throw IllegalArgumentException("Unable to construct viewmodel")
      }
      @Suppress("UNCHECKED_CAST")
      return LabViewModel(application) as T
    }
  }
}
