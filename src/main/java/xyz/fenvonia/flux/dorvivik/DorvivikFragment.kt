/*
 * Builds the Dorvivik screen, a tabbed pager with one page per track section. It reads the current
 * track from `viewModel.mService.dorvivikTrack`, and each edit on a page writes an altered copy
 * back through `mutableDorvivikTrack`. Three LiveData observers feed the adapter and layout:
 * loaded sections, premium status and palettes. Each observer is bound to the view lifecycle. The
 * view models are created lazily, so they must first be read after the fragment is attached to an
 * activity, because `requireActivity()` throws otherwise.
 */
package xyz.fenvonia.flux.dorvivik

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.billing.viewmodel.BillingViewModel
import app.flux.core.databinding.FragmentDorvivikBinding
import app.dorvivik.DorvivikSectionsViewModel
import app.dorvivik.dorvivikTrack
import app.dorvivik.mutableDorvivikTrack
import app.dorvivik.model.*
import app.dorvivik.exclusions.ui.BrightnessListenerHolder
import app.dorvivik.exclusions.ui.IntIntListListenerHolder
import app.dorvivik.exclusions.ui.IntensityListenerHolder
import app.dorvivik.exclusions.ui.SectionAdapter
import app.dorvivik.exclusions.ui.SectionListenerHolder
import app.dorvivik.exclusions.ui.SelectionListenerHolder
import app.dorvivik.exclusions.ui.ThresholdDoubleListenerHolder
import app.dorvivik.exclusions.ui.ThresholdListenerHolder
import app.dorvivik.exclusions.ui.ToggleListenerHolder
import com.google.android.material.tabs.TabLayoutMediator
import java.util.concurrent.TimeUnit
import xyz.fenvonia.flux.R

/**
 * The main single-page UI for the Dorvivik section to exist within.
 */
class DorvivikFragment : Fragment() {
    /** The view model holding the Dorvivik section settings. */
    val viewModel: DorvivikSectionsViewModel by lazy {
        // The application is taken from the host activity because the factory needs an application
        // context rather than the fragment.
        val app = requireActivity().application
        val factory = DorvivikSectionsViewModel
                .ViewModelFactory(app)
        // The provider is scoped to this fragment, so the same instance survives configuration
        // changes and is cleared when the fragment is finally destroyed.
        ViewModelProvider(this, factory)
                .get(DorvivikSectionsViewModel::class.java)
    }

    /** View model for getting in-app billing status. */
    private val subscriptionViewModel: BillingViewModel by lazy {
        // The default factory is used here, so `BillingViewModel` must be constructible without
        // arguments or as an AndroidViewModel; it is scoped to this fragment like the section
        // model.
        ViewModelProvider(this)
                .get(BillingViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The binding is kept as a local rather than a field. After this method returns, only the
        // observers and the returned root view refer to it.
        val binding = FragmentDorvivikBinding.inflate(inflater)

        // The view lifecycle owner lets LiveData expressions in the layout refresh while the view
        // exists and stop once it is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        // This exposes the section view model to the layout's `item` variable for its data-binding
        // expressions.
        binding.item = viewModel

        // each listener replaces the changed value of the section at the given index
        // and clears that value's default flag, then publishes the updated track
        val sectionAdapter = SectionAdapter(
                SectionListenerHolder { index, palette ->
                    val track = viewModel.mService.dorvivikTrack.value
                    // Edits made before a track has loaded, while the value is still null, are
                    // dropped rather than queued.
                    if (track != null) {
                        // `mapIndexed` keeps the list length, so an index outside the range leaves
                        // every section unchanged. For example, index 1 of three sections rewrites
                        // only the middle one and copies sections 0 and 2 as they were.
                        viewModel.mService.mutableDorvivikTrack.value = track.copy(
                                sections = track.sections.mapIndexed { i, section ->
                                    section.copy(
                                            palette = if (i == index) palette else section.palette,
                                            paletteDefault = if (i == index) false else section.paletteDefault
                                    )
                                }
                        )
                    }
                },
                BrightnessListenerHolder { index, brightness ->
                    val track = viewModel.mService.dorvivikTrack.value
                    if (track != null) {
                        viewModel.mService.mutableDorvivikTrack.value = track.copy(
                                sections = track.sections.mapIndexed { i, section ->
                                    section.copy(
                                            brightness = if (i == index) brightness else section.brightness,
                                            brightnessDefault = if (i == index) false else section.brightnessDefault
                                    )
                                }
                        )
                    }
                },
                ThresholdDoubleListenerHolder { index, threshold ->
                    val track = viewModel.mService.dorvivikTrack.value
                    if (track != null) {
                        viewModel.mService.mutableDorvivikTrack.value = track.copy(
                                sections = track.sections.mapIndexed { i, section ->
                                    section.copy(
                                            brightnessThreshold = if (i == index) threshold else section.brightnessThreshold,
                                            brightnessThresholdDefault = if (i == index) false else section.brightnessThresholdDefault
                                    )
                                }
                        )
                    }
                },
                ThresholdListenerHolder { index, threshold ->
                    val track = viewModel.mService.dorvivikTrack.value
                    if (track != null) {
                        viewModel.mService.mutableDorvivikTrack.value = track.copy(
                                sections = track.sections.mapIndexed { i, section ->
                                    section.copy(
                                            allLightsThreshold = if (i == index) threshold else section.allLightsThreshold,
                                            allLightsThresholdDefault = if (i == index) false else section.allLightsThresholdDefault
                                    )
                                }
                        )
                    }
                },
                IntensityListenerHolder { index, intensity ->
                    val track = viewModel.mService.dorvivikTrack.value
                    if (track != null) {
                        viewModel.mService.mutableDorvivikTrack.value = track.copy(
                                sections = track.sections.mapIndexed { i, section ->
                                    section.copy(
                                            strobeIntensity = if (i == index) intensity else section.strobeIntensity,
                                            strobeIntensityDefault = if (i == index) false else section.strobeIntensityDefault
                                    )
                                }
                        )
                    }
                },
                ToggleListenerHolder { index, enabled ->
                    val strobeEnabled = !enabled
                    // The incoming toggle value is stored negated. A toggle reporting `enabled =
                    // true` writes `strobeEnabled = false`, and the reverse.
                    val track = viewModel.mService.dorvivikTrack.value
                    if (track != null) {
                        viewModel.mService.mutableDorvivikTrack.value = track.copy(
                                sections = track.sections.mapIndexed { i, section ->
                                    section.copy(
                                            strobeEnabled = if (i == index) strobeEnabled else section.strobeEnabled,
                                            strobeEnabledDefault = if (i == index) false else section.strobeEnabledDefault
                                    )
                                }
                        )
                    }
                },
                IntIntListListenerHolder { index, pitches ->
                    val track = viewModel.mService.dorvivikTrack.value
                    if (track != null) {
                        viewModel.mService.mutableDorvivikTrack.value = track.copy(
                                sections = track.sections.mapIndexed { i, section ->
                                    section.copy(
                                            allLightsPitches = if (i == index) pitches else section.allLightsPitches,
                                            allLightsPitchesDefault = if (i == index) false else section.allLightsPitchesDefault
                                    )
                                }
                        )
                    }
                },
                SelectionListenerHolder { index, effect ->
                    val track = viewModel.mService.dorvivikTrack.value
                    if (track != null) {
                        viewModel.mService.mutableDorvivikTrack.value = track.copy(
                                sections = track.sections.mapIndexed { i, section ->
                                    section.copy(
                                            lastingEffect = if (i == index) effect else section.lastingEffect,
                                            lastingEffectDefault = if (i == index) false else section.lastingEffectDefault
                                    )
                                }
                        )
                    }
                }
        )

        val pager = binding.dorvivikPager
        // The adapter must be set before `mediator.attach()`, because `TabLayoutMediator` throws
        // if the pager has no adapter when attached.
        pager.adapter = sectionAdapter

        val tabs = binding.dorvivikTabs
        // The strategy is called once for each pager position whenever the tabs are populated. It
        // labels each tab with its section's start time.
        val mediator = TabLayoutMediator(
                tabs,
                pager,
                TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                    val list = sectionAdapter.sectionList
                    // The label is read from the adapter's current list, so tab titles follow
                    // whatever sections were last submitted.
                    val section = list[position]

                    val start = section.start
                    // Minutes and remaining seconds are passed separately to the
                    // `dorvivik_section_tab` format. For example, a start of 125000 ms gives 2
                    // minutes and 125 − 120 = 5 seconds.
                    tab.text = String.format(
                            getString(R.string.dorvivik_section_tab),
                            TimeUnit.MILLISECONDS.toMinutes(start),
                            TimeUnit.MILLISECONDS.toSeconds(start) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(start))
                    )
                }
        )
        // With the mediator's default settings, tabs are repopulated whenever the adapter reports
        // a data change, so the labels follow later section updates.
        mediator.attach()

        // `SectionsStateObserver` switches between the spinner and the track layout and submits
        // the sections to the adapter. Binding it to `viewLifecycleOwner` removes it when the view
        // is destroyed, so a recreated view does not stack duplicate observers.
        viewModel.sections
                .observe(this.viewLifecycleOwner, SectionsStateObserver(binding, sectionAdapter))
        // Premium status both toggles the save and upgrade buttons and sets the adapter's
        // `unlocked` flag, so page controls reflect the current entitlement.
        subscriptionViewModel
                .state.observe(this.viewLifecycleOwner, SubscriptionObserver(binding, sectionAdapter))

        // hand the palettes to the section pages
        viewModel
                .trackList.observe(this.viewLifecycleOwner, PitchesObserver(sectionAdapter))

        // memory palettes
        binding.dorvivikMemoryBtn
                .setOnClickListener(NavigationClickListener.memoryNavListener)
        // help
        binding.dorvivikHelpBtn
                .setOnClickListener(NavigationClickListener.helpNavListener)
        // party mode
        binding.dorvivikPartyBtn
                .setOnClickListener(NavigationClickListener.partyNavListener)

        // The root of the freshly inflated layout becomes this fragment's view; no container is
        // passed to `inflate`.
        return binding.root
    }

    /**
     * This only calls the superclass; nothing from the binding or observers is released here,
     * since the observers detach with the view lifecycle.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_SECTION = 0
    }
}
