/*
 * Shows the pristine tracks stored in the Spotify database and deletes one or all of them. Each
 * deletion is launched in viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package spotify.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.cache.analysis.PristineTrack
import app.flux.util.getSpotifyDatabase
import app.spotify.repository.SpotifyRepository
import kotlinx.coroutines.launch

class AnalysisMemoryViewModel(app: Application) : AndroidViewModel(app) {
    private val database = getSpotifyDatabase(app)
    private val analysisRepository = SpotifyRepository(database)

    /**
     * The repository flow is collected in viewModelScope's context, so collection ends when the
     * ViewModel is cleared, and observers receive each emitted list.
     */
    val entries: LiveData<List<PristineTrack>> =
        analysisRepository.pristineTracks.asLiveData(viewModelScope.coroutineContext)

    fun clear(state: PristineTrack) {
        viewModelScope.launch {
            analysisRepository.clearPristineTrack(state)
        }
    }

    fun clearAll() {
        viewModelScope.launch {
            analysisRepository.clearAllPristineTracks()
        }
    }
}
