/*
 * Binds to FLuxService and mirrors its playing flag and playback state into Compose state for the
 * Spotify player screen. It also turns local broadcasts into progress and play/pause updates, and
 * merges two repository flows into an analysis status exposed as LiveData. The service binding and
 * both receiver registrations are made in init and undone in onCleared, so any change to one side
 * must be matched on the other.
 */
package xyz.fenvonia.flux.spotify

import analysis.AnalysisResult
import analysis.AnalysisStatus
import android.app.Application
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.IBinder
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import data.SpotifyRepository
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import playback.PlaybackState
import util.Numbers
import xyz.fenvonia.flux.FLuxService

internal class SpotifyPlayerViewModel(
  application: Application,
  private val spotifyRepository: SpotifyRepository
) : AndroidViewModel(application) {
  private val application = application
  private val dispatcher = Dispatchers.Default

  // Service
  private lateinit var mService: WeakReference<FLuxService>
  private val connection = object: ServiceConnection {
    override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
      val binder = service as FLuxService.LocalBinder
      this@SpotifyPlayerViewModel.mService = WeakReference(binder.getService())
      // On connect, the current playing flag is copied once, then stateFlow is collected in
      // viewModelScope, so collection ends when the ViewModel is cleared.
      playing.value = this@SpotifyPlayerViewModel.mService.get()!!.isPlaying
      this@SpotifyPlayerViewModel.mService.get()!!.stateFlow.onEach {
        playbackState.value = it
      }.launchIn(viewModelScope)
    }

    override fun onServiceDisconnected(arg0: ComponentName?) {
      mService.clear()
    }
  }

  // Analysis
  val trackAnalysis = spotifyRepository.trackAnalysis

  // Progress
  val progress = MutableLiveData(0L)
  private val progressReceiver: BroadcastReceiver = object: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      // A broadcast without a "progress" extra sets progress to 0.
      progress.value = intent!!.getLongExtra("progress", 0L)
    }
  }
  /**
   * Recomputed through Numbers.formatProgress on every change of progress.
   */
  val progressLabel = progress.map(Numbers::formatProgress)

  // Misc
  var playbackState = mutableStateOf(PlaybackState())
  var resyncPending = mutableStateOf(false)
  var playing = mutableStateOf(false)
  private val resyncReceiver = object: BroadcastReceiver() {
    override fun onReceive(contxet: Context?, intent: Intent?) {
      val newState = intent!!.getBooleanExtra("state", false)
      // Enable pending resyncs, if it was playing and a pause just happened
      if (playing.value && !newState) {
        resyncPending.value = true
      }
      playing.value = newState
    }
  }

  init {
    // Bind to service
    application.bindService(Intent(application, FLuxService::class.java), connection, Context.BIND_AUTO_CREATE)

    // Register receivers
    LocalBroadcastManager.getInstance(application.applicationContext).apply {
      registerReceiver(progressReceiver, IntentFilter("update-progress"))
      registerReceiver(resyncReceiver, IntentFilter("resync-pending"))
    }
  }

  override fun onCleared() {
    application.unbindService(connection)
    LocalBroadcastManager.getInstance(application.applicationContext).apply {
      unregisterReceiver(progressReceiver)
      unregisterReceiver(resyncReceiver)
    }
  }

  /**
   * Emits whenever either flow emits, pairing the instance-level saved status with the shared
   * analysis status. Consecutive results with the same non-DONE status count as duplicates, so
   * progress changes within one status are dropped, while every DONE result still passes.
   */
  val analysisStatus = combine(
    flow = spotifyRepository.savedStatus,
    flow2 = SpotifyRepository.analysisStatus,
    transform = { t, s -> AnalysisResult(t?.status, t?.progress, s) }
  ).filterNot {
    // A DONE result that has no progress is discarded before deduplication.
    it.status == AnalysisStatus.DONE && it.progress == null
  }.distinctUntilChanged { old, new ->
    old.status == new.status && new.status != AnalysisStatus.DONE
  }.asLiveData(viewModelScope.coroutineContext)
}
