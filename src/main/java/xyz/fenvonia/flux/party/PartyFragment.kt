/*
 * Builds the party screen from a data-binding layout and keeps it in step with PartyViewModel.
 * onCreateView inflates the binding and hands it the view model. It registers small observer
 * classes against the view's lifecycle, and each one shows or hides spinners, buttons and track
 * controls as LiveData changes. Clicks go to navigation actions, to coroutines launched in the
 * view model's scope, or straight to the view model's fluxService. Every snackbar here is moved to
 * the top of snackbarLayout and given NoSwipeBehavior, and its cast to
 * CoordinatorLayout.LayoutParams throws unless snackbarLayout is a CoordinatorLayout.
 */
package xyz.fenvonia.flux.party

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import app.billing.viewmodel.BillingViewModel
import app.flux.core.databinding.FragmentPartyBinding
import app.model.color.ColorClickHandler
import app.model.color.PrismifyPaletteAdapter
import app.hue.effect.ScanLevel
import app.model.palette.ColorPalette
import app.party.ArtworkLoadCoroutine
import app.party.HideAnalysisEventRunnable
import app.party.ShowUpdateEventProperty
import app.party.paletteClickJob
import app.party.strobeIntensityJob
import app.playback.isStrobeEnabled
import app.party.PartyViewModel
import app.party.SessionState
import app.analysis.model.LoadState
import app.analysis.model.SpotifyTrackAnalysisStatus
import app.spotify.viewmodel.SpotifyConnectionState
import app.flux.util.observeOnce
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import xyz.fenvonia.flux.R

class PartyFragment : Fragment() {

    /**
     * Drives the analysis save button and spinner from apiStatus. A null status object changes
     * nothing, so the views keep their last state. A null apiStatus hides both views, and any
     * other LoadState not listed falls into the empty else.
     */
    class AnalysisStateObserver(private val binding: FragmentPartyBinding) : Observer<SpotifyTrackAnalysisStatus?> {
        override fun onChanged(status: SpotifyTrackAnalysisStatus?) {
            if (status != null) {
                when (status.apiStatus) {
                    null -> {
                        binding.partyAnalysisSaveBtn.isInvisible = true
                        binding.partyAnalysisSpinner.isInvisible = true
                    }
                    LoadState.LOADED -> {
                        binding.partyAnalysisSpinner.isInvisible = true
                        binding.partyAnalysisSaveBtn.setIconResource(R.drawable.ic_save_custom)
                        // In the LOADED state, persistent must be non-null because the !! throws
                        // otherwise. A saved analysis tints the save icon with the spotify colour,
                        // and an unsaved one tints it notFound.
                        if (status.persistent!!)
                            binding.partyAnalysisSaveBtn.setIconTintResource(R.color.spotify)
                        else
                            binding.partyAnalysisSaveBtn.setIconTintResource(R.color.notFound)
                        binding.partyAnalysisSaveBtn.isVisible = true
                    }
                    LoadState.SERVICE_ERROR -> {
                        binding.partyAnalysisSpinner.isInvisible = true
                        // The duration is given as 6000 ms, not a Snackbar constant. The save
                        // button switches to a warning icon and stays visible, so the failure
                        // still shows after the snackbar goes away.
                        Snackbar.make(
                            binding.snackbarLayout,
                            R.string.spotify_api_failing,
                            6000
                        ).apply {
                            behavior = NoSwipeBehavior()
                            val params = view.layoutParams as CoordinatorLayout.LayoutParams
                            view.layoutParams = params.apply {
                                gravity = Gravity.TOP
                            }
                            binding.partyAnalysisSaveBtn.setIconResource(R.drawable.ic_warning_24)
                            binding.partyAnalysisSaveBtn.setIconTintResource(R.color.notFound)
                            binding.partyAnalysisSaveBtn.isVisible = true
                        }.show()
                    }
                    // The spinner stays visible here, unlike SERVICE_ERROR, because this state
                    // only delays the load and does not end it.
                    LoadState.TOO_MANY_REQUESTS -> {
                        binding.partyAnalysisSaveBtn.isInvisible = true
                        binding.partyAnalysisSpinner.isVisible = true
                        Snackbar.make(
                            binding.snackbarLayout,
                            R.string.spotify_api_too_many_requests,
                            Snackbar.LENGTH_LONG
                        ).apply {
                            behavior = NoSwipeBehavior()
                            val params = view.layoutParams as CoordinatorLayout.LayoutParams
                            view.layoutParams = params.apply {
                                gravity = Gravity.TOP
                            }
                        }.show()
                    }
                    // While loading, the spinner takes the save button's place. isInvisible keeps
                    // the button's layout space, so nothing around it shifts.
                    LoadState.LOADING -> {
                        binding.partyAnalysisSaveBtn.isInvisible = true
                        binding.partyAnalysisSpinner.isVisible = true
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Both variants navigate to the connectivity destination and differ only in which shared
     * instance is used. Any variant other than 0 or 1 ignores the click.
     */
    class ConnectivityNavListener : View.OnClickListener {
        private val variant: Int

        constructor(variant: Int) {
            this.variant = variant
        }

        /**
         * The nested object is initialised on its first access through a companion getter, so both
         * shared listeners are built lazily and only once.
         */
        private object Holder {
            val CONNECTIVITY_LISTENER = ConnectivityNavListener(0)
            val CONNECTIVITY_LISTENER_ALT = ConnectivityNavListener(1)
        }

        companion object {
            val CONNECTIVITY_LISTENER: ConnectivityNavListener
                get() = Holder.CONNECTIVITY_LISTENER

            val CONNECTIVITY_LISTENER_ALT: ConnectivityNavListener
                get() = Holder.CONNECTIVITY_LISTENER_ALT
        }

        override fun onClick(v: View?) {
            when (variant) {
                // The !! means a click delivered with a null view throws instead of being ignored.
                0 -> v!!.findNavController().navigate(R.id.action_partyFragment_to_connectivityFragment)
                1 -> v!!.findNavController().navigate(R.id.action_partyFragment_to_connectivityFragment)
            }
        }
    }

    /**
     * PENDING swaps the start button for a spinner. ACTIVE shows the stop icon, and every other
     * value, null included, shows the play icon.
     */
    class EntertainmentStateObserver(private val binding: FragmentPartyBinding) : Observer<SessionState?> {
        override fun onChanged(state: SessionState?) {
            when (state) {

                SessionState.PENDING -> {
                    binding.startBtn.isInvisible = true
                    binding.partyEntertainmentPendingSpinner.isVisible = true
                }

                SessionState.ACTIVE -> {
                    binding.partyEntertainmentPendingSpinner.isInvisible = true
                    binding.startBtn.setImageResource(R.drawable.ic_stop)
                    binding.startBtn.isVisible = true
                }

                else -> {
                    binding.partyEntertainmentPendingSpinner.isInvisible = true
                    binding.startBtn.setImageResource(R.drawable.ic_play)
                    binding.startBtn.isVisible = true
                }
            }
        }
    }

    /**
     * Variants 0, 1 and 2 map to the Dorvivik, exclusions and party-modes actions. Any other
     * value ignores the click.
     */
    class NavActionListener : View.OnClickListener {
        private val variant: Int

        constructor(variant: Int) {
            this.variant = variant
        }

        private object Holder {
            val DORVIVIK_LISTENER = NavActionListener(0)
            val EXCLUSIONS_LISTENER = NavActionListener(1)
            val PARTY_MODES_LISTENER = NavActionListener(2)
        }

        companion object {
            val DORVIVIK_LISTENER: NavActionListener
                get() = Holder.DORVIVIK_LISTENER

            val EXCLUSIONS_LISTENER: NavActionListener
                get() = Holder.EXCLUSIONS_LISTENER

            val PARTY_MODES_LISTENER: NavActionListener
                get() = Holder.PARTY_MODES_LISTENER
        }

        override fun onClick(v: View?) {
            when (variant) {
                0 -> v!!.findNavController().navigate(R.id.action_partyFragment_to_dorvivikFragment)
                1 -> v!!.findNavController().navigate(R.id.action_partyFragment_to_dorvivikExclusionsFragment)
                // Navigation only happens while the current destination is the party screen. A
                // second tap while the modes dialog is open would otherwise ask for an action that
                // the dialog destination does not define, and navigate would throw.
                2 -> v!!.findNavController().apply {
                    if (currentDestination?.id == R.id.partyFragment) {
                        navigate(R.id.action_partyFragment_to_partyModesDialogFragment)
                    }
                }
            }
        }

    }

    class ColorsObserver(private val binding: FragmentPartyBinding) : Observer<List<Int>> {
        override fun onChanged(colors: List<Int>?) {
            // A null list is ignored and the button keeps its previous colours.
            colors?.let { binding.showColorButton.setColors(it) }
        }
    }

    /**
     * Exactly one of the spinner, the connect button and the resync button is visible after each
     * change. Null and DISCONNECTED both fall to else and show the connect button.
     */
    class SpotifyConnectionObserver(private val binding: FragmentPartyBinding) : Observer<SpotifyConnectionState.ConnectionStatus?> {
        override fun onChanged(state: SpotifyConnectionState.ConnectionStatus?) {
            when(state) {
                SpotifyConnectionState.ConnectionStatus.CONNECTING -> {
                    binding.partySpotifySpinner.isVisible = true
                    binding.spotifyConnectButton.isInvisible = true
                    binding.forceSpotifyResyncBtn.isInvisible = true
                }
                SpotifyConnectionState.ConnectionStatus.CONNECTED -> {
                    binding.partySpotifySpinner.isInvisible = true
                    binding.spotifyConnectButton.isInvisible = true
                    binding.forceSpotifyResyncBtn.isVisible = true
                }
                else -> {
                    binding.partySpotifySpinner.isInvisible = true
                    binding.spotifyConnectButton.isVisible = true
                    binding.forceSpotifyResyncBtn.isInvisible = true
                }
            }
        }
    }

    class StrobeColorObserver(private val binding: FragmentPartyBinding) : Observer<Int> {
        override fun onChanged(index: Int) {
            binding.strobeButton.apply {
                // invalidate asks the strobe button to redraw so that the new index is painted.
                strobeIndex = index
                invalidate()
            }
        }
    }

    /**
     * Despite its name, this observer is attached to trackImage and receives an image path. It
     * loads the path only while connectedState is exactly true, so false or no value yet skips the
     * load.
     */
    class TrackNameObserver(private val fragment: PartyFragment,
                            private val binding: FragmentPartyBinding) : Observer<String?> {
        override fun onChanged(url: String?) {
            if (fragment.viewModel.connectedState.value == true && url != null) {
                // The load runs in the view lifecycle's scope, so it is cancelled when the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch { url.load(binding) }
            }
        }

        // Shows the cover of the image path through the artwork loader.
        private suspend fun String.load(binding: FragmentPartyBinding) =
            ArtworkLoadCoroutine(xyz.fenvonia.flux.party.TrackNameObserver(fragment, binding), this)()
    }

    /**
     * Supplies the owner fragment for view-model lookup. Variants 0 and 1 both return the same
     * fragment, and any other value throws NullPointerException when invoked.
     */
    class OwnerFragmentProvider : Function0<Fragment> {
        private val index: Int
        private val fragment: Fragment

        constructor(variant: Int, fragment: Fragment) {
            index = variant
            this.fragment = fragment
        }

        override fun invoke(): Fragment {
            return when(index) {
                0 -> fragment
                1 -> fragment
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Variant 0 toggles the eight track and playback views together. For example, connectedState
     * false makes all eight INVISIBLE while they keep their space. Variant 1 toggles only the
     * resync spinner, and any other variant does nothing.
     */
    class TrackVisibilityObserver : Observer<Boolean> {
        private val variant: Int
        private val binding: FragmentPartyBinding

        constructor(variant: Int, binding: FragmentPartyBinding) {
            this.variant = variant
            this.binding = binding
        }

        override fun onChanged(observe: Boolean) {
            when (variant) {
                0 -> {
                    binding.trackCover.isInvisible = !observe
                    binding.trackName.isInvisible = !observe
                    binding.trackProgress.isInvisible = !observe
                    binding.spotifyResume.isInvisible = !observe
                    binding.spotifySkipPrevious.isInvisible = !observe
                    binding.spotifySkipNext.isInvisible = !observe
                    binding.spotifyToggleShuffle.isInvisible = !observe
                    binding.spotifyToggleRepeat.isInvisible = !observe
                }
                1 -> binding.spotifyResyncSpinner.isInvisible = !observe
            }
        }
    }

    /**
     * Resolves the ViewModelStore from the owner given by the supplied provider. Variants 0 and 1
     * behave the same, and any other value throws NullPointerException.
     */
    class ViewModelStoreProvider : Function0<ViewModelStore> {
        private val index: Int
        private val owner: Function0<Fragment>

        constructor(variant: Int, owner: Function0<Fragment>) {
            index = variant
            this.owner = owner
        }

        override fun invoke(): ViewModelStore {
            return when(index) {
                0 -> owner.invoke().viewModelStore
                1 -> owner.invoke().viewModelStore
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Created lazily in this fragment's own ViewModelStore, so the view model is scoped to this
     * fragment. Its first access happens in onCreateView through the binding setup.
     */
    private val viewModel: PartyViewModel by createViewModelLazy(PartyViewModel::class,
    ViewModelStoreProvider(0, OwnerFragmentProvider(0, this)))

    /**
     * Uses the same fragment store as viewModel, and the different class keeps the two instances
     * separate.
     */
    private val spotifyViewModel: BillingViewModel by createViewModelLazy(BillingViewModel::class,
    ViewModelStoreProvider(1, OwnerFragmentProvider(1, this)))

    private val initialConnectionState: SpotifyConnectionState = SpotifyConnectionState

    // A palette tapped in the list becomes the party palette; a swipe on the strobe button stores
    // its intensity.
    private suspend fun ColorPalette.select() = viewModel.paletteClickJob(this)

    private suspend fun ScanLevel.adjust() = viewModel.strobeIntensityJob(this)

    // The saved/unsaved label's observer, which hides the label once it has faded out.
    abstract class AnalysisEventObserver(@JvmField val binding: FragmentPartyBinding) : Observer<Boolean?>

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The layout is inflated with no parent, so layout params on the root element are not
        // resolved against the container.
        val binding = FragmentPartyBinding.inflate(inflater)
        binding.apply {
            // The lifecycle owner must be set so that binding expressions observing LiveData
            // refresh on their own.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@PartyFragment.viewModel

            this@PartyFragment.viewModel.connectedState.observe(viewLifecycleOwner,
                TrackVisibilityObserver(0, this))

            this@PartyFragment.viewModel.trackImage.observe(viewLifecycleOwner,
                TrackNameObserver(this@PartyFragment, this))

            this@PartyFragment.viewModel.entertainmentStatus.observe(viewLifecycleOwner,
                EntertainmentStateObserver(this))

            this@PartyFragment.viewModel.resyncPending.observe(viewLifecycleOwner,
                TrackVisibilityObserver(1, this))

            val adapter = PrismifyPaletteAdapter(
                ColorClickHandler {
                    // The palette job runs in viewModelScope and not the view's scope, so a
                    // selection still completes if the view is torn down mid-job.
                    this@PartyFragment.viewModel.viewModelScope.launch { it.select() }
                }
            )

            colorSetList.adapter = adapter

            // Each emitted list replaces the adapter's contents through submitList.
            this@PartyFragment.viewModel.billingItems.observe(viewLifecycleOwner) { colorSets ->
                adapter.submitList(colorSets)
            }

            this@PartyFragment.viewModel.hexColors.observe(viewLifecycleOwner,
                ColorsObserver(this))

            // The strobe index is fed through the app's observeOnce helper instead of a plain
            // observe.
            this@PartyFragment.viewModel.colorPresets.observeOnce(viewLifecycleOwner,
                StrobeColorObserver(this))

            strobeButton.setListenerOnClick {
                // When fluxService is null the tap does nothing. Otherwise it flips
                // isStrobeEnabled on the service.
                this@PartyFragment.viewModel.fluxService?.apply { isStrobeEnabled = !isStrobeEnabled }
            }

            strobeButton.setListenerOnSwipe {
                this@PartyFragment.viewModel.viewModelScope.launch { it.adjust() }
            }

            this@PartyFragment.viewModel.connectionState.observe(viewLifecycleOwner,
                SpotifyConnectionObserver(this))

            dorvivikIcon.setOnClickListener(NavActionListener.DORVIVIK_LISTENER)
            maestrifyIcon.setOnClickListener(NavActionListener.EXCLUSIONS_LISTENER)

            startBtn.setOnClickListener {
                // Checks run in this order: service connection first, then Spotify, then play or
                // pause. For example, if serviceConnected is false and Spotify is also
                // disconnected, only the first snackbar appears. A null serviceConnected does not
                // equal false and falls through to the Spotify check.
                when {
                    this@PartyFragment.viewModel.serviceConnected.value == false -> {
                        Snackbar.make(
                            snackbarLayout,
                            R.string.party_start_error_earea,
                            Snackbar.LENGTH_SHORT
                        ).apply {
                            setAction(R.string.party_start_error_action, ConnectivityNavListener.CONNECTIVITY_LISTENER)
                            behavior = NoSwipeBehavior()
                            val params = view.layoutParams as CoordinatorLayout.LayoutParams
                            view.layoutParams = params.apply {
                                gravity = Gravity.TOP
                            }
                        }.show()
                    }
                    this@PartyFragment.viewModel.connectionState.value == SpotifyConnectionState.ConnectionStatus.DISCONNECTED -> {
                        Snackbar.make(
                            snackbarLayout,
                            R.string.party_start_error_spotify,
                            Snackbar.LENGTH_SHORT
                        ).apply {
                            setAction(R.string.party_start_error_action, ConnectivityNavListener.CONNECTIVITY_LISTENER_ALT)
                            behavior = NoSwipeBehavior()
                            val params = view.layoutParams as CoordinatorLayout.LayoutParams
                            view.layoutParams = params.apply {
                                gravity = Gravity.TOP
                            }
                        }.show()
                    }

                    else -> {
                        this@PartyFragment.viewModel.fluxService?.apply {
                            // playing must have a value, because the !! throws if it has none. A
                            // true value pauses the service and anything else plays it.
                            if (this@PartyFragment.viewModel.playing.value!!) pause() else play()
                        }
                    }
                }
            }

            // When resyncDone is true, the snackbar is shown once.
            this@PartyFragment.viewModel.resyncDone.observe(viewLifecycleOwner, { done ->
                if (done == true) {
                    Snackbar.make(
                        snackbarLayout,
                        R.string.resync_done, Snackbar.LENGTH_SHORT
                    ).apply {
                        behavior = NoSwipeBehavior()
                        val params = view.layoutParams as CoordinatorLayout.LayoutParams
                        view.layoutParams = params.apply {
                            gravity = Gravity.TOP
                        }
                    }.show()
                    // Resetting to false stops the snackbar from showing again for the same
                    // completion. The observer's new call with false does nothing.
                    this@PartyFragment.viewModel.resyncDone.value = false
                }
            })

            partyModesButton.setOnClickListener(NavActionListener.PARTY_MODES_LISTENER)
        }

        (ShowUpdateEventProperty(this.viewModel).get() as LiveData<Boolean?>).observe(viewLifecycleOwner, object : AnalysisEventObserver(binding) {
            // A true or false toggle shows the label as Saved or Unsaved in the matching colour
            // and then clears togglePending. A null toggle fades out a label that is not already
            // invisible.
            override fun onChanged(toggle: Boolean?) {
                if (toggle != null) {
                    binding.partyAnalysisEvent.apply {
                        text =
                        if (toggle) {
                            setTextColor(requireContext().getColor(R.color.spotify))
                            "Saved"
                        } else {
                            setTextColor(requireContext().getColor(R.color.notFound))
                            "Unsaved"
                        }
                        isVisible = true
                    }
                    viewModel.togglePending.value = null
                } else {
                    // A label that is already invisible, such as before any toggle has arrived, is
                    // not animated.
                    if (binding.partyAnalysisEvent.visibility != View.INVISIBLE) {
                        // Alpha goes back to fully opaque first, so a fade cut off earlier does
                        // not leave the next one starting part-way.
                        binding.partyAnalysisEvent.alpha = 1.0F
                        val observer = this
                        // The label holds for 800 ms and then fades linearly over 400 ms, so it
                        // reaches zero alpha about 1200 ms after the null arrives. The end action
                        // is then given this observer.
                        binding.partyAnalysisEvent.animate().apply {
                            interpolator = LinearInterpolator()
                            duration = 400
                            alpha(0.0F)
                            startDelay = 800
                            withEndAction(HideAnalysisEventRunnable(observer))
                        }.start()
                    }
                }
            }
        })

        // This registration is added after the binding block and uses the same binding as the
        // other observers.
        this@PartyFragment.viewModel.trackAnalysisStatus.observe(viewLifecycleOwner,
            AnalysisStateObserver(binding))

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
    }
}
