/*
 * Binds to FLuxService when constructed and keeps progress current from local "update-progress"
 * broadcasts. Once the service connects, it combines the service's Dorvivik track flow with the
 * repository's default track. When both are non-null and share an id, it builds one
 * ExclusionSection per Dorvivik section, holding the track segments whose sectionPosition equals
 * that section's index. The result is published to exclusionsTemp, which applyExclusionsCoroutine
 * and saveAndApplyExclusionsCoroutine later read. Both the binding and the receiver are released
 * in onCleared.
 */
package app.dorvivik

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
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.flux.util.getSpotifyDatabase
import app.flux.util.linearToIntFloor
import app.dorvivik.model.ExclusionSection
import app.dorvivik.model.ExclusionSegment
import app.spotify.repository.SpotifyRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import xyz.fenvonia.flux.FLuxService

/**
 * [ViewModel] that builds and applies the Dorvivik exclusions of the current track
 * */
class DorvivikExclusionsViewModel(private val app: Application) : AndroidViewModel(app) {

    /**
     * Set only in onServiceConnected, so reading it through either getService before the bind
     * completes throws UninitializedPropertyAccessException.
     */
    private lateinit var mService: FLuxService
    internal fun getService() = mService

    private val db = getSpotifyDatabase(app)
    private val repository = SpotifyRepository(db)
    private val connection = ExclusionsServiceConnection()

    /** Temporary exclusions used when selecting the exclusions */
    val exclusionsTemp = MutableLiveData<List<ExclusionSection>>()

    /** Progress of currently playing track */
    val progress = MutableLiveData(0L)

    private val progressReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Assumes a non-null intent; a broadcast without a "progress" extra resets progress to
            // 0.
            progress.value = intent!!.getLongExtra("progress", 0)
        }
    }

    init {
        // BIND_AUTO_CREATE starts the service if it is not already running; the connection
        // delivers the binder asynchronously.
        app.bindService(Intent(app.applicationContext, FLuxService::class.java), connection, Context.BIND_AUTO_CREATE)
        LocalBroadcastManager.getInstance(app.applicationContext)
            .registerReceiver(progressReceiver, IntentFilter("update-progress"))
    }

    override fun onCleared() {
        app.unbindService(connection)
        LocalBroadcastManager.getInstance(app.applicationContext).unregisterReceiver(progressReceiver)
    }

    private inner class ExclusionsServiceConnection : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, iBinder: IBinder?) {
            // The binder must be a FLuxService.LocalBinder, otherwise this cast throws.
            val binder = iBinder as FLuxService.LocalBinder

            mService = binder.getService()

            /*
                Collapse the two flows into two lists
                Combine both and transform into a list of exclusion sections where each one
                with each one of its segments
             */
            viewModelScope.launch {
                // combine emits only after both flows have emitted once, then again on every
                // change of either. flowOn moves the list building to Default, and collectLatest
                // drops a pending result when a newer list arrives.
                mService.getDorvivikTrack().combine(repository.defaultTrack) { dorvivikTrack, track ->
                    val tempExclusions = mutableListOf<ExclusionSection>()
                    // A null track or mismatched ids yields an empty list, which clears
                    // exclusionsTemp.
                    if (dorvivikTrack != null && track != null && dorvivikTrack.id == track.id) {
                        // Index of the current section in dorvivikTrack.sections, used to pick
                        // the segments whose sectionPosition matches it.
                        var sectionPosition = 0
                        dorvivikTrack.sections.forEach { section ->

                            val segments = track.segments.filter {
                                // Segments are matched to sections by index, so a segment whose
                                // sectionPosition has no matching section is never shown.
                                it.sectionPosition == sectionPosition
                            }.map {
                                // Collapse the two lists into a single list of segments with additional information
                                val segmentWidth = it.duration / 2
                                // For start 83500 ms: minutes 1, seconds 83 − 60 = 23, label
                                // "1'23". Width is half the duration with a floor of 100, so
                                // duration 150 gives 100 and duration 900 gives 450. A segment
                                // starts out excluded when its start is already in the track's
                                // exclusions.
                                ExclusionSegment(
                                    it.start,
                                    String.format(
                                        "%d'%02d", TimeUnit.MILLISECONDS.toMinutes(it.start.toLong()),
                                        TimeUnit.MILLISECONDS.toSeconds(it.start.toLong()) -
                                                TimeUnit.MINUTES.toSeconds(
                                                    TimeUnit.MILLISECONDS.toMinutes(
                                                        it.start.toLong()
                                                    )
                                                )
                                    ),
                                    it.duration,
                                    it.brightnessMax.linearToIntFloor(0.0, 1.0, 20.0, 100.0),
                                    if (segmentWidth < 100) 100 else segmentWidth,
                                    it.dominantPitch,
                                    section.palette.getColor(it.dominantPitch),
                                    dorvivikTrack.exclusions.contains(it.start)
                                )
                            }

                            // Add the section to the temporary exclusion
                            tempExclusions.add(
                                ExclusionSection(
                                    section.id,
                                    section.start,
                                    section.duration,
                                    segments
                                )
                            )
                            // Incremented after each section, so it always equals the section's
                            // index in dorvivikTrack.sections.
                            sectionPosition++
                        }
                    }
                    return@combine tempExclusions
                }.flowOn(Dispatchers.Default).collectLatest { exclusionsTemp.value = it }
            }
        }

        /**
         * Nothing is reset here, so mService keeps the last bound service.
         */
        override fun onServiceDisconnected(className: ComponentName?) {}
    }

    companion object {
        /** The bound service, for the Java actions of this view model. */
        @JvmStatic
        fun getService(viewModel: DorvivikExclusionsViewModel): FLuxService = viewModel.mService
    }

    /** Default [ViewModelProvider.Factory] */
    class DorvivikExclusionsViewModelFactory(
        private val application: Application
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts DorvivikExclusionsViewModel or any supertype of it and builds a fresh
            // instance with the stored application.
            if (modelClass.isAssignableFrom(DorvivikExclusionsViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return DorvivikExclusionsViewModel(
                    application
                ) as T
            }
            throw IllegalArgumentException("Unable to construct DorvivikExclusionsViewModel")
        }
    }
}
