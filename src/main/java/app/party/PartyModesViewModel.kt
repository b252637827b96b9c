/*
 * Backs the party modes screens: it exposes the stored brightness flag, colour mode and track mode
 * as LiveData and writes user changes through PartyModesRepository on the IO dispatcher. It also
 * reports the size of the "spotify" database file in whole megabytes and can clear the stored
 * analysis, then measures that size again.
 */
package app.party

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.asLiveData
import app.party.database.PartyDatabaseProvider
import app.party.model.PartyModesRepository
import app.party.pattern.PatternMode
import app.flux.util.getSpotifyDatabase
import app.analysis.model.AnalysisType
import app.spotify.repository.SpotifyRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PartyModesViewModel(
    private val application: Application,
) : AndroidViewModel(application) {

    private val partyDatabase = PartyDatabaseProvider.getDatabase(application)
    private val partyRepository = PartyModesRepository(partyDatabase)

    private val spotifyDatabase = getSpotifyDatabase(application)
    private val spotifyRepository = SpotifyRepository(spotifyDatabase)

    /**
     * Collecting in viewModelScope's context ties the repository flows to this view model's
     * lifetime.
     */
    val useNextBrightness: LiveData<Boolean> = partyRepository.isEnabled.asLiveData(
        context = viewModelScope.coroutineContext
    )

    val colorsSelectionMode: LiveData<PatternMode> = partyRepository.mode.asLiveData(
        context = viewModelScope.coroutineContext
    )

    val trackMode: LiveData<AnalysisType> = partyRepository.kind.asLiveData(
        context = viewModelScope.coroutineContext
    )

    /**
     * Starts at 0 until the first measurement in init finishes.
     */
    val spotifyDbSizeMb: MutableLiveData<Long> = MutableLiveData(0L)

    // The same size under the names the analysis page and its property reference read.
    val analysisClearer: MutableLiveData<Long>
        get() = spotifyDbSizeMb

    @JvmField
    val _dbAnalysisSize = spotifyDbSizeMb

    /**
     * A function reference, so callers can run the private clearAllAnalysis without a public
     * method.
     */
    val clearAllAnalysisAction = ::clearAllAnalysis

    init {
        viewModelScope.launch {
            getSpotifyDbSize()
        }
    }

    suspend fun getSpotifyDbSize() {
        withContext(Dispatchers.IO) {
            // File.length returns 0 if the database file does not exist yet, which shows as 0 MB.
            application.getDatabasePath("spotify").length().let { size ->
                withContext(Dispatchers.Main) {
                    // Integer division rounds down: 5,767,168 bytes gives 5 MB, and anything under
                    // 1,048,576 bytes gives 0.
                    spotifyDbSizeMb.value = size / 1024 / 1024
                }
            }
        }
    }

    fun updateColorsSelection(mode: PatternMode) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                partyRepository.updateColorsSelection(mode)
            }
        }
    }

    // The track mode page's name for updateTrackMode.
    fun setTrackMode(mode: AnalysisType) = updateTrackMode(mode)

    fun updateTrackMode(mode: AnalysisType) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                partyRepository.updateTrackMode(mode)
            }
        }
    }

    private fun clearAllAnalysis() {
        viewModelScope.launch {
            // The size is measured only after clearing, so the shown value reflects the smaller
            // file.
            spotifyRepository.clearAllPristineTracks()
            getSpotifyDbSize()
        }
    }

    fun updateUseNextBrightness(use: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                partyRepository.updateUseNextBrightness(use = use)
            }
        }
    }
}
