/*
 * Keeps the Spotify audio analysis of the track being played in a local database and exposes it,
 * converted to domain models, as flows and LiveData. setTrackAnalysis drives the write path: it
 * records the requested track id in shared companion state, then takes the raw analysis from the
 * database or fetches it from the API, retrying when rate limited. It stores that analysis and
 * derives the Default and Chill sections through the two process functions. The read properties
 * observe the same DAO, so each write reaches them without further calls, and the process
 * functions fall back to the last requested track, so setTrackAnalysis must have run first.
 */
package app.spotify.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asFlow
import app.cache.analysis.PersistenceStatus
import app.cache.analysis.PristineAudioAnalysis
import app.cache.analysis.PristineTrack
import app.cache.analysis.asChill
import app.cache.analysis.asDatabaseTrack
import app.cache.analysis.asDefault
import app.cache.analysis.asDomainModel
import app.analysis.model.AudioAnalysis
import app.analysis.model.LoadState
import app.analysis.model.SpotifyAuth as SpotifyAuthModel
import app.analysis.model.SpotifySectionsOnly
import app.analysis.model.SpotifyTrackInfos
import app.analysis.model.AnalysisType
import app.spotify.auth.SpotifyApiClient
import app.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import xyz.fenvonia.flux.spotify.database.SpotifyDatabase
import xyz.fenvonia.flux.spotify.network.asDatabaseModel
import java.io.IOException

class SpotifyRepository(val database: SpotifyDatabase) {

    val pristineTracks: Flow<List<PristineTrack>> = database.trackDao().pristineTracksPersistent()

    /**
     * A missing sections row maps to null rather than to an empty SpotifySectionsOnly.
     */
    val sectionsOnly: Flow<SpotifySectionsOnly?> = database.trackDao().sectionsFlow()
        .map { sections -> sections?.let { SpotifySectionsOnly(it.id, it.sections.asDomainModel()) } }

    /**
     * Exposed as LiveData, unlike the Flow properties around it; currentTrack below turns it back
     * into a Flow.
     */
    val trackInfo : LiveData<SpotifyTrackInfos?> = Transformations.map(database.trackDao().trackInfosFlow()) {
        it?.asDomainModel()
    }

    val defaultTrack: Flow<AudioAnalysis.Default?> = database.trackDao().tracksFlow()
        .map { it?.asDomainModel() }

    val chillTrack: Flow<AudioAnalysis.Chill?> = database.trackDao().chillTracksFlow()
        .map { it?.asDomainModel() }

    /**
     * Held in the companion, so every repository instance shares the last requested track id and
     * the load state, and creating a new instance doesn't reset them.
     */
    companion object {
        /**
         * Set by setTrackAnalysis before any work and cleared there on failure; the process
         * functions read it when no analysis is passed in.
         */
        var lastTrackIdValue: String? = null
        /**
         * Null until the first request, then moves through LOADING, TOO_MANY_REQUESTS, DONE or
         * FAILING as setTrackAnalysis progresses.
         */
        val analysisState = MutableStateFlow<LoadState?>(null)
    }

    suspend fun clearAllPristineTracks() {
        withContext(Dispatchers.IO) {
            // Keeps the pristine data of the last requested track, if any
            val lastId = lastTrackIdValue
            // lastId is a snapshot of the shared field, so the check and the delete agree even if
            // another call changes the field meanwhile.
            if (lastId != null) {
                database.trackDao().deletePristineTracksExcept(lastId)
            } else {
                database.trackDao().deleteAllPristineTracks()
            }
        }
    }

    /**
     * Emits the persistence status of the track now in trackInfo. Consecutive infos with the same
     * id are ignored, so changes to other fields don't restart the query; on a new id
     * flatMapLatest cancels the old status flow and switches to the new one. A null info switches
     * to an empty flow, so nothing is emitted until a track is set again.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val currentTrack: Flow<PersistenceStatus?> = trackInfo.asFlow()
        .distinctUntilChanged { old, new -> old?.id == new?.id }
        .flatMapLatest { info ->
            info?.let { database.trackDao().pristineTrackStatus(it.id).distinctUntilChanged() } ?: emptyFlow()
        }

    val authState: LiveData<SpotifyAuthModel?> = Transformations.map(database.trackDao().spotifyAuthFlow()) {
        it?.asDomainModel()
    }

    suspend fun processChillTrackAnalysis(trackAnalysis: PristineAudioAnalysis?){
        withContext(Dispatchers.IO) {
            try {
                // With no analysis passed in, this falls back to the stored analysis of the last
                // requested track. No such track or analysis throws, and the error is
                // logged, not rethrown.
                val trackAnalysis = trackAnalysis ?: database.trackDao().findTrack(lastTrackIdValue!!)
                // The conversion runs on Default since it is CPU work; the save that follows runs
                // back on the IO context.
                val sections = withContext(Dispatchers.Default) {
                    trackAnalysis!!.asChill()
                }
                database.trackDao().saveSegments(sections)
            } catch (e: Exception) {
                Logger.log("Error while trying to reprocess the audio analysis - Chill mode: ${e.message}")
            }
        }
    }

    suspend fun processDefaultTrackAnalysis(
        minInterval: Float,
        maxInterval: Float,
        omitIndices: List<Int>,
        trackAnalysis: PristineAudioAnalysis? = null
    ) {
        withContext(Dispatchers.IO) {
            try {
                // Same fallback as the Chill path; a null lookup fails at the !! below and ends in
                // the catch.
                val trackAnalysis = trackAnalysis ?: database.trackDao().findTrack(lastTrackIdValue!!)
                val sections = withContext(Dispatchers.Default) {
                    trackAnalysis!!.asDefault(minInterval, maxInterval, omitIndices)
                }
                database.trackDao().saveSegmentsDefault(sections)
            } catch (e: Exception) {
                Logger.log("Error while trying to reprocess the audio analysis - Default mode: ${e.message}")
            }
        }
    }


    suspend fun setTrackAnalysis(
        trackId: String,
        region: String,
        markets: List<String>,
        token: String,
        minInterval: Float,
        maxInterval: Float,
        omitIndices: List<Int>,
        mode: AnalysisType
    ) {
        // A repeat request for the current track returns at once, including while that track is
        // still loading.
        if(trackId == lastTrackIdValue) return

        // Set before the IO work starts, so a second call for this id made meanwhile returns early
        // at the check above.
        lastTrackIdValue = trackId
        withContext(Dispatchers.IO) {
            try {
                analysisState.value = LoadState.LOADING
                database.trackDao().clearDatabaseTracks()

                // A stored raw analysis for this id skips the network entirely.
                var trackAnalysis = database.trackDao().findTrack(trackId)

                if(trackAnalysis == null){
                    var pristine: PristineAudioAnalysis? = null
                    var retry = false
                    do {
                        try {
                            val response =  SpotifyApiClient.apiService.getAudioAnalysis(token, trackId)
                            pristine = response.asDatabaseModel(trackId, region, markets)
                            retry = false
                        } catch (e: HttpException) {
                            // Only a 429 with an integer Retry-After header is retried; any other
                            // HTTP error, or a 429 without a usable header, marks FAILING and is
                            // rethrown to the outer catch. Other exceptions, such as an
                            // IOException, leave the loop straight for the outer catch.
                            val retryAfter = if (e.code() == 429) {
                                e.response()?.raw()?.headers?.get("Retry-After")?.toIntOrNull()
                            } else null
                            if (retryAfter == null) {
                                analysisState.value = LoadState.FAILING
                                retry = false
                                throw e
                            }
                            // Rate limited: wait the time asked by the server, then request again
                            analysisState.value = LoadState.TOO_MANY_REQUESTS
                            retry = true
                            // The header value is taken as seconds, plus a 100 ms margin:
                            // Retry-After 3 waits 3 * 1000 + 100 = 3100 ms before the next
                            // attempt.
                            delay(retryAfter * 1000L + 100L)
                        }
                    } while (retry)
                    // Turns a null result into an IOException, which the outer catch handles like
                    // any other fetch failure.
                    if (pristine == null) {
                        throw IOException("Couldn't retrieve the track's analysis")
                    }
                    database.trackDao().savePristine(pristine)
                    trackAnalysis = pristine
                }
                // DONE is set as soon as the raw analysis is at hand, before the track row and
                // sections are saved; errors in the two process calls are logged inside them and
                // don't turn the state to FAILING.
                analysisState.value = LoadState.DONE
                database.trackDao().saveTrack(trackAnalysis.asDatabaseTrack())
                // Both analyses are processed, the selected mode first
                when(mode) {
                    AnalysisType.DEFAULT -> {
                        processDefaultTrackAnalysis(minInterval, maxInterval, omitIndices, trackAnalysis)
                        processChillTrackAnalysis(trackAnalysis)
                    }
                    AnalysisType.CHILL -> {
                        processChillTrackAnalysis(trackAnalysis)
                        processDefaultTrackAnalysis(minInterval, maxInterval, omitIndices, trackAnalysis)
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                // Every failure above lands here: the state shows FAILING and the id is cleared,
                // so a later call for the same track is not skipped by the early return.
                Logger.log("Error ${e.message}")
                analysisState.value = LoadState.FAILING
                lastTrackIdValue = null
            }
        }
    }

    suspend fun resetAuth() {
        // This and the three methods below each run their work object on the IO dispatcher and
        // wait for it to finish.
        withContext(Dispatchers.IO) { ResetAuthCoroutine(this@SpotifyRepository, null).invokeSuspend(Unit) }
    }

    suspend fun clearPristineTrack(track: PristineTrack) {
        withContext(Dispatchers.IO) { ClearPristineTrackCoroutine(this@SpotifyRepository, track, null).invokeSuspend(Unit) }
    }

    suspend fun updatePersistentStatus(trackId: String, persistent: Boolean) {
        withContext(Dispatchers.IO) { UpdatePersistentStatusCoroutine(this@SpotifyRepository, trackId, persistent, null).invokeSuspend(Unit) }
    }

    suspend fun setTrackInfos(infos: SpotifyTrackInfos) {
        withContext(Dispatchers.IO) { SetTrackInfosCoroutine(this@SpotifyRepository, infos, null).invokeSuspend(Unit) }
    }

    /**
     * Converts the stored analysis of the current track again (Default mode), with the thresholds
     * and exclusions set since.
     */
    suspend fun reprocess(audibleThreshold: Float, durationThreshold: Float, exclusions: List<Int>) {
        // No analysis is passed, so this uses the stored one for lastTrackIdValue;
        // durationThreshold goes in as minInterval and audibleThreshold as maxInterval.
        processDefaultTrackAnalysis(durationThreshold, audibleThreshold, exclusions)
    }
}
