package app.party

import app.analysis.model.AudioAnalysis
import app.analysis.model.LoadState
import app.analysis.model.SpotifyTrackAnalysisStatus
import android.graphics.Bitmap
import android.widget.ImageView
import app.billing.db.PremiumStatus
import app.flux.core.databinding.FragmentPartyBinding
import app.cache.analysis.PersistenceStatus
import app.spotify.repository.SpotifyRepository
import app.spotify.viewmodel.SpotifyConnectionState
import kotlinx.coroutines.flow.Flow
import xyz.fenvonia.flux.party.PartyFragment

// The names under which the party view model reads the repositories and models.

fun SpotifyRepository.getDefaultTrack(): Flow<AudioAnalysis.Default?> = defaultTrack

fun SpotifyRepository.getCurrentTrack(): Flow<PersistenceStatus?> = currentTrack

val PremiumStatus.isEntitled: Boolean
    get() = entitled

// The player controls of the party screen.
interface PlayerCallbacks {
    fun togglePlayer()

    fun skipTrack()

    fun prevTrack()

    fun refresh()

    fun togglePersistentStatus()

    fun toggleShuffle()

    fun toggleRepeat()
}

// The analysis status with named arguments, as the party view model builds it.
fun SpotifyTrackAnalysisStatus(id: String?, persistent: Boolean?, apiStatus: LoadState?): SpotifyTrackAnalysisStatus =
    app.analysis.model.SpotifyTrackAnalysisStatus(id, persistent, apiStatus)

// The artwork loader's names: the party screen's connection to Spotify, its cover loader and the
// cover view.
val PartyFragment.spotifyConnection: SpotifyConnectionState
    get() = SpotifyConnectionState

fun SpotifyConnectionState.loadArtwork(path: String, onLoaded: (Bitmap) -> Unit) = loadCoverBitmap(path, onLoaded)

val FragmentPartyBinding.artwork: ImageView
    get() = trackCover
