/*
 * Inflates the app's layouts and checks the binding classes that wrap them, in three ways. The
 * first constructs binding classes directly on an inflated view and checks field-to-id mappings.
 * The second sets row variables, runs the bindings and clicks, recording what each click holder
 * receives. The third inflates through DataBindingUtil, so the app's mapper picks the class from
 * the layout's root tag. Every view is inflated in a ContextThemeWrapper with AppTheme, so themed
 * attributes resolve.
 */
package app.ui.binding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.fenvonia.flux.R

// The screens whose bindings have no expressions: each layout inflates and its binding finds the
// views the callers use under the ids the binding maps.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StaticScreensTest {

    /**
     * An object with no members, passed wherever a binding constructor takes a component.
     */
    private val component = object : DataBindingComponent {}

    /**
     * With a null parent and attachToRoot false, the layout's own root view is returned
     * unattached. The binding constructors take that root.
     */
    private fun inflate(layout: Int): View {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
        return LayoutInflater.from(context).inflate(layout, null, false)
    }

    @Test
    fun staticScreensBindTheirViews() {
        val whatsNew = WhatsNewBindingImpl(component, inflate(R.layout.fragment_whats_new))
        // The binding tags its root with itself under R.id.dataBinding, which is the tag
        // DataBindingUtil.getBinding reads.
        assertSame(whatsNew, whatsNew.root.getTag(R.id.dataBinding))
        assertEquals(R.id.whats_new_update, whatsNew.whatsNewUpdate.id)
        assertEquals(R.id.whats_new_back_btn, whatsNew.backButton.id)
        whatsNew.executePendingBindings()
        // These layouts have no expressions, so one executePendingBindings leaves nothing pending.
        assertFalse(whatsNew.hasPendingBindings())

        val select = TrackModesDialogBindingImpl(component, inflate(R.layout.dialog_party_modes_select))
        assertEquals(R.id.track_mode_chill, select.trackModeChill.id)
        assertEquals(R.id.track_mode_default, select.trackModeDefault.id)
        // Checking the chill id through radioGroup must check the view held in trackModeChill, so
        // both fields point into the same inflated group.
        select.radioGroup.check(R.id.track_mode_chill)
        assertEquals(true, select.trackModeChill.isChecked)

        val effects = EffectModesBindingImpl(component, inflate(R.layout.dialog_party_modes_effects))
        assertEquals(R.id.colors_selection_random, effects.colorsSelectionRandom.id)
        assertEquals(R.id.dialog_modes_effects_colors, effects.colorsSelectionGroup.id)

        // This class, like the others below without Impl, is constructed with the same component
        // and root view arguments.
        val pager = DialogModesPagerBinding(component, inflate(R.layout.dialog_party_modes))
        assertEquals(R.id.dialog_modes_pager, pager.dialogModesPager.id)

        val help = DorvivikHelpBinding(component, inflate(R.layout.fragment_dorvivik_help))
        // Field names do not follow the ids: secondText holds the a2 view in this help layout and
        // the a1 view in the next one.
        assertEquals(R.id.dorvivik_help_a2, help.secondText.id)
        val exclusionsHelp = DorvivikExclusionsHelpBinding(component, inflate(R.layout.fragment_dorvivik_exclusions_help))
        assertEquals(R.id.dorvivik_exclusions_help_a1, exclusionsHelp.secondText.id)

        val footer = UserSettingsBinding(component, inflate(R.layout.list_footer_user_settings))
        assertEquals(R.id.user_settings_add_btn, footer.actionButton.id)
        // No field is asserted here; the row only has to inflate and bind without throwing.
        SingleLayoutBinding(component, inflate(R.layout.list_item_waveform)).executePendingBindings()

        val about = AboutBinding(component, inflate(R.layout.fragment_about))
        assertEquals(R.id.about_premium_upgrade, about.aboutPremiumUpgrade.id)
        assertEquals(R.id.about_doesnt_work_desc, about.aboutDoesntWorkDesc.id)
        // cancelButton holds the view with id upgrade_btn; the assertion pins that mapping.
        assertEquals(R.id.upgrade_btn, about.cancelButton.id)
    }

    // Rows with expressions: the binding adapters fill the views and the click holders get the row's value.
    @Test
    fun rowsShowTheirValuesAndReportClicks() {
        val light = TrackInfoBindingImpl(component, inflate(R.layout.list_item_light))
        // The label and the icon name come from the model. The assertions check that the label
        // text is set and that lightImg ends up with some drawable.
        light.iconModel = app.hue.model.HueLight(1, 1, "area", "Lamp", "ic_heroesbloom", List(12) { true }, 0, false)
        light.executePendingBindings()
        assertEquals("Lamp", light.textLabel.text.toString())
        assertNotNull(light.lightImg.drawable)

        val clicked = mutableListOf<Any>()
        val toggle = ToggleBinding(component, inflate(R.layout.list_item_pitch_classes))
        // textResId 6 shows as F♯ in mLabel and is also the value the click holder receives.
        toggle.textResId = 6
        toggle.hidden = false
        toggle.backgroundColor = 0
        // Each holder below appends the value it is given to clicked, so the list records, in
        // click order, what each click delivered.
        toggle.toggleController = app.model.color.IntClickListenerHolder { clicked += it }
        toggle.executePendingBindings()
        // F♯ is the label the binding produces for textResId 6.
        assertEquals("F♯", toggle.mLabel.text.toString())
        toggle.root.performClick()

        val bridge = BridgeItemBinding(component, inflate(R.layout.list_item_bridge))
        // The title is both shown and handed to the StringClickListenerHolder when the root is
        // clicked.
        bridge.setTitle("127.0.0.1")
        bridge.setPalette(app.hue.adapter.StringClickListenerHolder { clicked += it })
        bridge.executePendingBindings()
        bridge.root.performClick()

        val track = PlaylistItemBinding(component, inflate(R.layout.list_item_track))
        track.setStateModel(app.dorvivik.database.TrackSummary("t1", "Song", listOf("A", "B")))
        track.setLabelModel(app.dorvivik.exclusions.ui.StringListenerHolder { clicked += it })
        track.executePendingBindings()
        // The summary is the title, then "by", then the artists joined with a comma and a space.
        assertEquals("Song by A, B", track.trackSummary.text.toString())
        // On this row the click is on startButton, not on the root; the holder receives the track
        // id.
        track.startButton.performClick()
        // One value per click, in click order: 6 from the toggle, the bridge's title, and the
        // track id t1.
        assertEquals(listOf<Any>(6, "127.0.0.1", "t1"), clicked)
    }

    // Through DataBindingUtil, as the screens inflate: the app's mapper picks each layout's binding
    // by its root tag, and the settings dialog binds its ten included rows.
    @Test
    fun screensInflateThroughTheMapper() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // Maps each layout to the exact binding class expected from the mapper. Some entries are
        // Impl classes and others are the base binding types.
        val screens = mapOf(
            R.layout.fragment_party to PartyFragmentBindingImpl::class.java,
            R.layout.fragment_settings to LightsSettingsBinding::class.java,
            R.layout.dialog_user_settings to DialogCustomBindingImpl::class.java,
            R.layout.fragment_dorvivik to DorvivikBinding::class.java,
            R.layout.fragment_dorvivik_exclusions to DorvivikExclusionsBinding::class.java,
            R.layout.fragment_dorvivik_memory to DorvivikMemoryBindingImpl::class.java,
            R.layout.fragment_lab to PaletteSettingsBindingImpl::class.java,
            R.layout.fragment_palettes_memory to PalettesMemoryBinding::class.java,
            R.layout.fragment_analysis_memory to AnalysisMemoryBinding::class.java,
            R.layout.fragment_connectivity to ConnectivityBindingImpl::class.java,
            R.layout.dialog_party_modes_analysis to DialogModesAnalysisBinding::class.java,
        )
        for ((layout, type) in screens) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, null, false)
            // The comparison is exact, so a mapper returning a subclass or a sibling class fails
            // it.
            assertEquals(type, binding.javaClass)
            // Running the bindings of each screen once checks that its expressions evaluate with
            // no variables set.
            binding.executePendingBindings()
        }

        val dialog = DataBindingUtil.inflate<DialogCustomBindingImpl>(inflater, R.layout.dialog_user_settings, null, false)
        // The included row keeps its row id on its root, and brightnessSetting is a binding for
        // that row.
        assertEquals(R.id.dialog_custom_brightness_threshold_row, dialog.brightnessSetting.root.id)
        // getBinding on the row's root returns that same child binding, so the include is bound
        // and not only inflated.
        assertSame(dialog.brightnessSetting, DataBindingUtil.getBinding<ViewDataBinding>(dialog.brightnessSetting.root))
        // The static inflate of FragmentSettingsBinding, from the app's databinding package, goes
        // through the same mapper and exposes strobeGroup.
        val settings = xyz.fenvonia.flux.databinding.FragmentSettingsBinding.inflate(inflater)
        assertEquals(R.id.strobe_radio_group, settings.strobeGroup.id)
    }
}
