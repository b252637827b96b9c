/*
 * Runs FLuxService under Robolectric in two scenarios. In the first, a package preset written to
 * the party repository must show up in the service's threshold fields. In the second, a full light
 * show runs: a stored Spotify auth, a bridge connected to its TV area, the session started, then a
 * Spotify connection whose track analysis switches lights on. State shared by the whole process
 * (system properties read by the servers, SpotifyConnectionState.appRemote and
 * SpotifyRepository.lastTrackIdValue) is reset before and after, so that tests in one run do not
 * see each other's leftovers.
 */
package xyz.fenvonia.flux

import app.cache.analysis.SpotifyAuth
import app.party.SessionState
import app.party.model.PackagePresets
import app.spotify.repository.SpotifyRepository
import app.spotify.viewmodel.SpotifyConnectionState
import com.spotify.android.appremote.api.SpotifyAppRemote
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.hue.HueBridgeStandIn
import standin.spotify.WebApiServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FLuxServiceTest {

    // A preset stored on the settings screen reaches the running service through its settings
    // observer.
    @Test
    fun storedPartySettingsReachTheService() {
        val controller = Robolectric.buildService(FLuxService::class.java).create()
        val service = controller.get()
        // Waits up to 10 s until the DAO's flow yields a non-null settings row; only then is the
        // preset written.
        runBlocking { withTimeout(10_000) { service.partyRepository.database.partyDao.getPartySettings().first { it != null } } }

        val techno = PackagePresets.presets[2]
        runBlocking { service.partyRepository.setPackageSettings(techno) }

        // Waits on one threshold, then checks the other two directly; their deltas of 0 require
        // exact copies of the preset's values.
        awaitMain(20_000) { service.allLightsThreshold == techno.allLightsThreshold }
        assertEquals(techno.brightnessThreshold, service.brightnessThreshold, 0.0)
        assertEquals(techno.durationThreshold, service.durationThreshold, 0.0f)
        controller.destroy()
    }

    // The light show: the track the Spotify app plays is analysed, and its segments light the
    // lights of the chosen entertainment area on the bridge.
    @Test
    fun thePlayingTrackLightsTheEntertainmentArea() {
        val bridge = HueBridgeStandIn.start()
        val webApi = WebApiServer.start()
        val document = File(javaClass.getResource("/spotify/analysis/SmallAnalysisDoc000001.json")!!.toURI())
        // The analysis directory is the folder that holds the JSON resource, taken from the file's
        // parent path.
        System.setProperty("standin.spotify.analysis.dir", document.parent)
        System.setProperty("spotify.api.url", webApi.baseUrl())
        System.setProperty("standin.spotify.track.uri", "spotify:track:SmallAnalysisDoc000001")
        // No Spotify app connection or requested track left over from another test of this run.
        closeSpotifyApp()
        SpotifyRepository.lastTrackIdValue = null
        val controller = Robolectric.buildService(FLuxService::class.java).create()
        try {
            val service = controller.get()
            runBlocking(Dispatchers.IO) {
                // An auth row whose expiry lies one hour (3,600,000 ms) ahead; the service picks
                // it up, which the next wait checks through service.spotifyAuth.
                service.spotifyRepository.database.trackDao()
                    .saveSpotifyAuth(SpotifyAuth(0, "token", "refresh", System.currentTimeMillis() + 3_600_000))
            }
            awaitMain(20_000) { service.spotifyAuth != null }

            service.connectToTvArea(bridge, 20_000)
            // The TV area on this bridge holds three lights; play starts only once all three are
            // known.
            awaitMain(20_000) { service.hueLights.size == 3 }
            service.play()
            awaitMain(20_000) { service.sessionState == SessionState.STARTED }

            SpotifyConnectionState.connect(RuntimeEnvironment.getApplication())
            // The track id follows from the URI set above: the part after "spotify:track:".
            awaitMain(20_000) { service.trackId == "SmallAnalysisDoc000001" }
            awaitMain(20_000) { service.analysisFlow.value?.id == "SmallAnalysisDoc000001" }
            // Light states are kept as raw JSON strings, so a substring match detects any light
            // switched on.
            awaitMain(20_000) { bridge.lightStates.any { it.contains("\"on\":true") } }
            assertTrue(service.isPlaying)

            // The Spotify app goes on to a podcast episode while the track's analysis is held: the
            // player state has no track id, and the show goes on.
            SpotifyConnectionState.appRemote.value?.let { SpotifyAppRemote.disconnect(it) }
            // The property changes before the reconnect, so the new connection reports an episode
            // URI instead of a track.
            System.setProperty("standin.spotify.track.uri", "spotify:episode:AnEpisode")
            SpotifyConnectionState.connect(RuntimeEnvironment.getApplication())
            awaitMain(20_000) { service.currentTrackUri == "spotify:episode:AnEpisode" }
            // An episode URI yields no track id, yet isPlaying stays true.
            assertEquals(null, service.trackId)
            assertTrue(service.isPlaying)
        } finally {
            // Closing Spotify comes before destroying the service, so the player is paused while
            // the service still listens.
            closeSpotifyApp()
            controller.destroy()
            // controller.get() still returns the destroyed service, whose repository is used to
            // clear the saved tracks.
            runBlocking(Dispatchers.IO) { controller.get().spotifyRepository.database.trackDao().clearDatabaseTracks() }
            webApi.stop()
            bridge.stop()
            System.clearProperty("standin.spotify.analysis.dir")
            System.clearProperty("spotify.api.url")
            System.clearProperty("standin.spotify.track.uri")
        }
    }
}
