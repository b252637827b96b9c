/*
 * Feeds an exclusions screen from a bound FLuxService. The init block binds the service and
 * registers a local receiver for "update-progress" broadcasts. Once connected, the service's
 * track-list flow is joined with the Spotify session flow, and each pair becomes a list of
 * ExclusionGroup holding one ExclusionItem per session track, published through exclusions.
 * Broadcast progress values go to progress, and onCleared undoes the binding and the registration.
 */
package xyz.fenvonia.flux.dorvivik

import android.app.Application
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import model.ExclusionGroup
import model.ExclusionItem
import spotify.SpotifyRepository
import util.scale
import xyz.fenvonia.flux.FLuxService
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class DorvivikExclusionsViewModel(
    application: Application,
    private val spotifyRepository: SpotifyRepository
) : AndroidViewModel(application) {

    /**
     * Held weakly so the view model does not keep the service object alive. As a lateinit it is
     * set only in onServiceConnected, which the system calls before any onServiceDisconnected.
     */
    private lateinit var mService: WeakReference<FLuxService>
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            mService = WeakReference((binder as FLuxService.LocalBinder).fluxService)
            // The coroutine lives in viewModelScope, so it ends when the view model is cleared.
            // flowOn below moves only the combining and grouping upstream onto
            // Dispatchers.Default.
            viewModelScope.launch {
                mService.get()?.trackListFlow()?.combine(spotifyRepository.sessionFlow) { trackList, sessionInfo ->
                    // Only build groups when the track list belongs to the current session
                    if (trackList == null || trackList.sessionId != sessionInfo?.sessionId) return@combine emptyList<ExclusionGroup>()
                    // Tracks are matched to a group by its position in trackList.groups, not by
                    // group.index, so a track whose groupIndex matches no position appears in no
                    // group. Example: durationMs 125000 gives 2 minutes and 125 − 120 = 5 seconds,
                    // labelled 2'05. The value after the popularity argument is half the duration
                    // with a floor of 100, so 150 gives 100 and 125000 gives 62500.
                    trackList.groups.mapIndexed { groupIndex, group ->
                        ExclusionGroup(
                            group.name,
                            group.count,
                            group.index,
                            sessionInfo!!.tracks
                                .filter { it.groupIndex == groupIndex }
                                .map { track ->
                                    ExclusionItem(
                                        track.id,
                                        // minutes'seconds label
                                        "%d'%02d".format(
                                            TimeUnit.MILLISECONDS.toMinutes(track.durationMs.toLong()),
                                            TimeUnit.MILLISECONDS.toSeconds(track.durationMs.toLong()) -
                                                    TimeUnit.MINUTES.toSeconds(
                                                        TimeUnit.MILLISECONDS.toMinutes(track.durationMs.toLong())
                                                    )
                                        ),
                                        track.durationMs,
                                        scale(0.0, 1.0, 20.0, 100.0, track.popularity),
                                        if (track.durationMs / 2 < 100) 100 else track.durationMs / 2,
                                        track.rank,
                                        group.palette.colorFor(track.rank),
                                        trackList.excludedIds.contains(track.id),
                                        track.trackNumber,
                                        track.groupIndex
                                    )
                                }
                        )
                    }
                }?.flowOn(Dispatchers.Default)?.collect {
                    // The collector runs in viewModelScope's main-thread context, not on Default,
                    // so setting the LiveData value here is allowed.
                    exclusions.value = it
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Only the weak reference is dropped, and nothing launched on connect is cancelled
            // here.
            mService.clear()
        }
    }

    private val progressReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // A broadcast without a "progress" extra sets 0.
            progress.value = intent.getLongExtra("progress", 0)
        }
    }

    val exclusions: MutableLiveData<List<ExclusionGroup>> = MutableLiveData()

    init {
        // With BIND_AUTO_CREATE the service is created if needed. The connection callback arrives
        // later, so exclusions has no value until the first combined emission.
        application.bindService(
            Intent(application.applicationContext, FLuxService::class.java),
            connection,
            Context.BIND_AUTO_CREATE
        )
        LocalBroadcastManager.getInstance(application.applicationContext).registerReceiver(
            progressReceiver,
            IntentFilter("update-progress")
        )
    }

    override fun onCleared() {
        // Pairs with the bindService and registerReceiver calls in init.
        getApplication<Application>().unbindService(connection)
        LocalBroadcastManager.getInstance(getApplication<Application>().applicationContext)
            .unregisterReceiver(progressReceiver)
    }

    val progress: MutableLiveData<Long> = MutableLiveData(0)

}
