package xyz.fenvonia.flux.dorvivik

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.analysis.model.AudioAnalysis
import app.cache.analysis.SpotifyAuth
import app.dorvivik.database.DorvivikDatabaseProvider
import app.dorvivik.exclusions.ui.SectionAdapter
import app.dorvivik.exclusions.ui.SectionsAdapter
import app.dorvivik.model.Section
import app.dorvivik.repository.DorvivikRepository
import app.flux.util.getSpotifyDatabase
import app.hue.effect.ScanLevel
import app.party.SessionState
import app.spotify.auth.SpotifyJson
import app.spotify.repository.SpotifyRepository
import app.spotify.viewmodel.SpotifyConnectionState
import app.ui.binding.ColorBallBindingBase
import app.ui.binding.DorvivikBindingBase
import app.ui.binding.EareaBindingBase
import app.ui.binding.HomeBinding
import app.ui.binding.PaletteEditorBinding
import app.ui.binding.SectionBinding
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import standin.hue.HueBridgeStandIn
import xyz.fenvonia.flux.FLuxService
import xyz.fenvonia.flux.connectToTvArea
import xyz.fenvonia.flux.MainActivity
import xyz.fenvonia.flux.PrismifyApplication
import xyz.fenvonia.flux.R
import xyz.fenvonia.flux.closeSpotifyApp
import xyz.fenvonia.flux.billing.setPremium
import xyz.fenvonia.flux.spotify.network.NetworkSpotifyTrack
import xyz.fenvonia.flux.spotify.network.asDatabaseModel
import xyz.fenvonia.flux.awaitMain

// The Dorvivik screens as a user reaches them: the Party screen's buttons in MainActivity, while
// the stand-in Spotify app plays a track whose analysis is loaded (kept from an earlier session)
// and the light show runs on the stand-in bridge. Premium is set through the app's own billing
// storage, and unset after each test.
@RunWith(RobolectricTestRunner::class)
class DorvivikScreensTest {

    private val id = "SmallAnalysisDoc000001"
    private val app: PrismifyApplication get() = ApplicationProvider.getApplicationContext()
    private lateinit var bridge: HueBridgeStandIn
    private val activities = mutableListOf<ActivityController<MainActivity>>()
    private val services = mutableListOf<ServiceController<FLuxService>>()

    @Before
    fun startStandIns() {
        closeApp() // no Spotify app connection left over from another test
        bridge = HueBridgeStandIn.start()
        System.setProperty("standin.spotify.track.uri", "spotify:track:$id")
        // The stand-in player keeps Robolectric's clock, which runs ahead of real time here: a track
        // long enough never to end during a test.
        System.setProperty("standin.spotify.track.duration", "3600000")
        val document = javaClass.getResource("/spotify/analysis/$id.json")!!.readText()
        val analysis = SpotifyJson.moshi.adapter(NetworkSpotifyTrack::class.java).fromJson(document)!!
        val tracks = getSpotifyDatabase(app).trackDao()
        runBlocking(Dispatchers.IO) { if (tracks.findTrack(id) == null) tracks.savePristine(analysis.asDatabaseModel(id, "Small", listOf("Tester"))) }
        forgetTrack()
    }

    @After
    fun stopAll() {
        closeApp()
        setPremium(app, false)
        forgetTrack()
        bridge.stop()
        listOf("standin.spotify.track.uri", "standin.spotify.track.duration").forEach { System.clearProperty(it) }
    }

    // No Dorvivik settings stored for the track, and no track loaded.
    private fun forgetTrack() = runBlocking(Dispatchers.IO) {
        DorvivikRepository(DorvivikDatabaseProvider.getDatabase(app)).clearTrack(id)
        getSpotifyDatabase(app).trackDao().clearDatabaseTracks()
    }

    // The sections editor: two sections get their own palette, brightness, thresholds, strobe (on,
    // each intensity in turn) and pitches; Save stores them, and when the track plays again the
    // light show plays the second section with its own settings.
    @Test
    fun sectionEditsAreSavedAndPlayedWhenTheTrackPlaysAgain() {
        setPremium(app, true)
        val (activity, service) = startPlaying()
        activity.findViewById<View>(R.id.dorvivik_btn).performClick()
        page(activity, 0) // the editor opens on the first section
        val palettes = mutableListOf<String>()
        listOf(listOf(1.0, 0.5, 0.0), listOf(0.0, 0.5, 1.0)).forEachIndexed { i, steps ->
            activity.findViewById<ViewPager2>(R.id.dorvivik_pager).setCurrentItem(i, false)
            awaitMain(20_000) { page(activity, i).sectionColorsList.childCount > 2 }
            val colors = page(activity, i).sectionColorsList
            val palette = (0 until colors.childCount).map { colors.getChildAt(it).getTag(R.id.dataBinding) as ColorBallBindingBase }
                .first { it.paletteColors.label != service.trackState.value!!.sections[i].palette.label && it.paletteColors.label !in palettes }
            palettes += palette.paletteColors.label
            palette.root.performClick()
            drag(activity, i, { sectionOverallBrightnessSlider }, 0.5 * i)
            drag(activity, i, { sectionBrightnessThresholdSlider }, 0.5 * i)
            drag(activity, i, { sectionAllLightsThresholdSlider }, 1.0)
            (page(activity, i) as SectionBinding).strobeEnabledButton.performClick()
            awaitMain(20_000) { service.trackState.value!!.sections[i].strobeEnabled }
            steps.forEach { step ->
                drag(activity, i, { sectionStrobeIntensitySlider }, step)
                val level = ScanLevel.values()[(step * 2).roundToInt()]
                awaitMain(20_000) { service.trackState.value!!.sections[i].strobeIntensity == level }
            }
            val pitches = page(activity, i).sectionAllLightsPitchesList
            listOf(i, 4).forEach { pitch ->
                pitches.scrollToPosition(pitch)
                awaitMain(20_000) { pitches.findViewHolderForAdapterPosition(pitch) != null }
                pitches.findViewHolderForAdapterPosition(pitch)!!.itemView.performClick()
            }
            page(activity, i).sectionAllLightsPitchesValidate.performClick()
            awaitMain(20_000) { service.trackState.value!!.sections[i].allLightsPitches == listOf(i, 4) }
        }
        val edited = settings(service.trackState.value!!.sections)
        assertEquals(listOf(listOf(palettes[0], 0.01, 1.0, 315, true, ScanLevel.LOW, listOf(0, 4)),
            listOf(palettes[1], 0.51, 0.5, 315, true, ScanLevel.HIGH, listOf(1, 4))), edited)

        DataBindingUtil.findBinding<HomeBinding>(activity.findViewById(R.id.dorvivik_pager))!!.saveButton.performClick()
        val repository = DorvivikRepository(DorvivikDatabaseProvider.getDatabase(app))
        awaitMain(20_000) { runBlocking { repository.getTrack(id, service.labRepository) }?.let { settings(it.sections) } == edited }

        // The app is started again and the track plays again: its sections come from storage, and
        // the show takes the second section's settings once it reaches it.
        closeApp()
        val again = startPlaying().second
        assertEquals(edited, settings(again.trackState.value!!.sections))
        awaitMain(20_000) {
            listOf(again.palette.label, again.overallBrightness, again.brightnessThreshold, again.allLightsThreshold, again.strobeLevel,
                again.allLightsPitches) == listOf(palettes[1], 0.51, 0.5, 315, ScanLevel.HIGH, listOf(1, 4))
        }
    }

    // The exclusions screen: marked segments go dark in the running show as soon as they are
    // applied, Reset lights them again, and Save keeps them for the track.
    @Test
    fun exclusionsReachTheRunningShowAndAreSaved() {
        setPremium(app, true)
        val (activity, service) = startPlaying()
        activity.findViewById<View>(R.id.maestrify_btn).performClick()
        awaitMain(20_000) { waves(activity).size >= 3 }
        val binding = DataBindingUtil.findBinding<DorvivikBindingBase>(activity.findViewById(R.id.dorvivik_exclusions_pager))!!
        val marked = waves(activity).subList(1, 3).map { it.waveLayout.performClick(); it.paletteState.start }
        fun shown() = (service.analysisFlow.value as AudioAnalysis.Default).segments.filter { it.start in marked }.map { it.brightnessMax }

        binding.primaryButton.performClick()
        awaitMain(20_000) { shown() == listOf(0.0, 0.0) }
        binding.memoryButton.performClick()
        awaitMain(20_000) { shown().all { it > 0.0 } }

        awaitMain(20_000) { waves(activity).none { it.paletteState.excluded } }
        waves(activity).filter { it.paletteState.start in marked }.forEach { it.waveLayout.performClick() }
        binding.saveButton.performClick()
        awaitMain(20_000) { shown() == listOf(0.0, 0.0) }
        val repository = DorvivikRepository(DorvivikDatabaseProvider.getDatabase(app))
        awaitMain(20_000) { runBlocking { repository.getAudioSettings(id) }?.exclusions?.toSet() == marked.toSet() }
    }

    // Unpaid, both screens open with the track's sections and keep their premium parts locked.
    @Test
    fun unpaidTheGateHoldsOnBothScreens() {
        val (activity, _) = startPlaying()
        activity.findViewById<View>(R.id.dorvivik_btn).performClick()
        val page = page(activity, 0)
        val sections = DataBindingUtil.findBinding<HomeBinding>(activity.findViewById(R.id.dorvivik_pager))!!
        awaitMain(20_000) { sections.upgradeButton.visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, sections.saveButton.visibility)
        assertFalse(page.sectionBrightnessThresholdSlider.isEnabled)
        assertFalse(page.sectionAllLightsThresholdSlider.isEnabled)
        assertEquals(View.VISIBLE, page.sectionAllLightsPitchesListUpgrade.visibility)
        awaitMain(20_000) { page(activity, 0).sectionColorsList.adapter!!.itemCount == 3 }

        sections.backButton.performClick()
        awaitMain(20_000) { activity.findViewById<View>(R.id.maestrify_btn) != null }
        activity.findViewById<View>(R.id.maestrify_btn).performClick()
        awaitMain(20_000) { waves(activity).isNotEmpty() }
        val exclusions = DataBindingUtil.findBinding<DorvivikBindingBase>(activity.findViewById(R.id.dorvivik_exclusions_pager))!!
        awaitMain(20_000) { exclusions.upgradeButton.visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, exclusions.saveButton.visibility)
    }

    // What a section's editor sets: palette, brightness, thresholds, strobe on and its intensity, pitches.
    private fun settings(sections: List<Section>) = sections.map {
        listOf(it.palette.label, it.overallBrightness, it.brightnessThreshold, it.allLightsThreshold, it.strobeEnabled, it.strobeIntensity, it.allLightsPitches)
    }

    // The app started: its service streaming to the bridge's area and MainActivity on the Party
    // screen, then the Spotify app connected, playing the track until its sections are loaded.
    private fun startPlaying(): Pair<MainActivity, FLuxService> {
        // As in a new process, no analysis has been requested yet.
        SpotifyRepository.lastTrackIdValue = null
        val service = Robolectric.buildService(FLuxService::class.java).create().also { services += it }.get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FLuxService::class.java), service.onBind(Intent()))
        runBlocking(Dispatchers.IO) {
            service.spotifyRepository.database.trackDao().saveSpotifyAuth(SpotifyAuth(0, "token", "refresh", System.currentTimeMillis() + 3_600_000))
        }
        service.connectToTvArea(bridge, 20_000)
        awaitMain(20_000) { service.hueLights.size == 3 }
        service.play()
        awaitMain(20_000) { service.sessionState == SessionState.STARTED }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { activities += it }.get()
        SpotifyConnectionState.connect(app)
        awaitMain(20_000) { service.trackState.value?.sections?.size == 2 }
        return activity to service
    }

    private fun closeApp() {
        closeSpotifyApp()
        // Lists still being diffed reach their screens before these close.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        activities.forEach { it.pause().stop().destroy() }
        activities.clear()
        services.forEach { it.destroy() }
        services.clear()
    }

    // The page the pager shows for a section, once laid out with the section as the service has it.
    private fun page(activity: MainActivity, position: Int): PaletteEditorBinding {
        var page: SectionAdapter.SectionViewHolder? = null
        awaitMain(20_000) {
            page = (activity.findViewById<ViewPager2>(R.id.dorvivik_pager)?.getChildAt(0) as RecyclerView?)
                ?.findViewHolderForAdapterPosition(position) as SectionAdapter.SectionViewHolder?
            page?.binding?.palette == services.last().get().trackState.value!!.sections[position]
        }
        return page!!.binding
    }

    // The segments of the exclusions screen's first section.
    private fun waves(activity: MainActivity): List<EareaBindingBase> {
        val pages = activity.findViewById<ViewPager2>(R.id.dorvivik_exclusions_pager)?.getChildAt(0) as RecyclerView? ?: return emptyList()
        val list = (pages.findViewHolderForAdapterPosition(0) as SectionsAdapter.SectionViewHolder?)?.binding?.exclusionsWaveList ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it).getTag(R.id.dataBinding) as EareaBindingBase }
    }

    // A drag of a section's bar, once it can be dragged, that ends at a fraction of its length.
    private fun drag(activity: MainActivity, position: Int, bar: PaletteEditorBinding.() -> SeekBar, fraction: Double) {
        awaitMain(20_000) { page(activity, position).bar().isEnabled }
        val seekBar = page(activity, position).bar()
        val listener = shadowOf(seekBar).onSeekBarChangeListener
        listener.onStartTrackingTouch(seekBar)
        seekBar.progress = (seekBar.max * fraction).roundToInt()
        listener.onStopTrackingTouch(seekBar)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
