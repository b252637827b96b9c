/*
 * Builds the connectivity screen. It inflates a data-binding layout, hands it the Spotify and Hue
 * view models, and subscribes small observer classes and inline observers to their LiveData, so
 * each change updates buttons, spinners, lists, texts and the Hue header. User actions flow the
 * other way: bridge rows, the manual address field, the discovery button and area rows call into
 * the Hue view model's service or repository. Every observer is tied to viewLifecycleOwner, so it
 * stops when the view is destroyed, while both view models are scoped to the fragment and outlive
 * the view.
 */
package xyz.fenvonia.flux.connectivity

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.philips.lighting.hue.sdk.wrapper.connection.ConnectionEvent
import com.philips.lighting.hue.sdk.wrapper.domain.resource.GroupType
import app.playback.AreaSelectedCallback
import app.flux.core.databinding.FragmentConnectivityBinding
import app.hue.HueViewModel
import app.hue.OnBridgeClickedContinuation
import app.hue.adapter.BridgeListAdapter
import app.hue.adapter.EntertainmentAreaAdapter
import app.hue.adapter.HueItemClickHolder
import app.hue.adapter.StringClickListenerHolder
import app.hue.model.HueEntertainmentArea
import spotify.viewmodel.SpotifyViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import xyz.fenvonia.flux.R

class ConnectivityFragment : Fragment() {

    /**
     * Scoped to this fragment through ViewModelProvider(this), and created lazily on first use in
     * onCreateView, when requireActivity() is valid.
     * One kept over a turn of the screen takes the new activity, which opens the login and takes its answer.
     */
    private val spotifyViewModel : SpotifyViewModel by lazy {
        val viewModelFactory = SpotifyViewModel.SpotifyViewModelFactory(requireActivity())
        ViewModelProvider(this,viewModelFactory).get(SpotifyViewModel::class.java).also { it.activity = requireActivity() }
    }

    /**
     * Same fragment scope as the Spotify model, but its factory takes the application instead of
     * the activity.
     */
    private val hueViewModel : HueViewModel by lazy {
        val application = requireActivity().application
        ViewModelProvider(this,
            HueViewModel.ViewModelFactory(application)
        ).get(HueViewModel::class.java)
    }

    companion object{
        /**
         * Kind 0 picks the Spotify web button and spinner pair in ConnectivityVisibilityObserver;
         * the literals 1 and 2 further down pick its other two cases.
         */
        private const val defaultIndex = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated without the container; the root is returned at the end and the fragment manager
        // attaches it.
        val binding: FragmentConnectivityBinding = FragmentConnectivityBinding.inflate(inflater)
        // Setting a lifecycle owner lets binding expressions that read LiveData from homeViewModel
        // and partyState refresh by themselves.
        binding.lifecycleOwner = this
        binding.homeViewModel = spotifyViewModel
        binding.partyState = hueViewModel
        // The connection status drives the Spotify app button and spinner pair, and isPending
        // drives the web pair.
        spotifyViewModel.status.observe(viewLifecycleOwner, SpotifyAppStateObserver(binding))
        spotifyViewModel.isPending.observe(viewLifecycleOwner, ConnectivityVisibilityObserver(defaultIndex,binding))

        // A tap on a bridge address first launches OnBridgeClickedContinuation in the view model's
        // scope, then asks the service to connect to that address.
        val bridgeListAdapter = BridgeListAdapter(
            StringClickListenerHolder { ip ->
                hueViewModel.viewModelScope.launch(block = OnBridgeClickedContinuation(hueViewModel, null) as suspend CoroutineScope.() -> Unit)
                hueViewModel.mService.connectToBridge(ip)
            }
        )

        val bridgeList = binding.bridgeDiscoveryResultsList
        bridgeList.adapter = bridgeListAdapter
        // Each new list of bridge names replaces the adapter's contents.
        hueViewModel.bridgeNames.observe(viewLifecycleOwner, DiscoveryResultsObserver(bridgeListAdapter))

        val entertainmentAreaAdapter = EntertainmentAreaAdapter(
            HueItemClickHolder { eArea ->
                // Selecting an area that is already selected does nothing
                if (!eArea.selected) {
                    // Only entertainment-type groups of the current bridge are searched for one
                    // whose identifier equals the tapped area's id; with no bridge or no match the
                    // tap does nothing.
                    val service = hueViewModel.mService
                    val id = eArea.id
                    service.bridge?.let { bridge ->
                        val entertainmentGroups = bridge.bridgeState.groups.filter { group ->
                            group.groupType == GroupType.ENTERTAINMENT
                        }
                        entertainmentGroups.firstOrNull { earea -> earea.identifier == id }?.let { earea ->
                            if (service.entertainment != null) {
                                service.setStreaming(false)
                                service.entertainment!!.shutDown(AreaSelectedCallback(earea, service, id))
                            } else {
                                service.selectEntertainmentArea(id, earea.name)
                            }
                        }
                    }
                }
            }
        )

        val entertainmentAreaList  = binding.entertainmentAreasList
        entertainmentAreaList.adapter = entertainmentAreaAdapter
        hueViewModel.entertainmentAreas.observe(viewLifecycleOwner, EntertainmentAreasObserver(entertainmentAreaAdapter,binding))
        // Case 1 shows or removes the message for a bridge without entertainment areas.
        hueViewModel.showEmptyAreaMessage.observe(viewLifecycleOwner,ConnectivityVisibilityObserver(1,binding))

        // Counts every currentArea value, nulls included, for the life of this view. If the first
        // value is null, the first named area arrives as count 2 and animates instead of jumping
        // to the end.
        var areasAreBeingChanged = 0
        hueViewModel.currentArea.observe(viewLifecycleOwner, object: Observer<HueEntertainmentArea?>{
            override fun onChanged(area: HueEntertainmentArea?) {
                areasAreBeingChanged++
                if( area == null) return
                binding.eareaSelectedName.text = HtmlCompat.fromHtml(String.format(
                        resources.getString(R.string.earea_selected),area.name), 0)
                // The first value sets the end state and header height at once, later ones animate
                if(areasAreBeingChanged != 1) {
                    binding.motionLayoutHue.transitionToEnd()
                }else{
                    binding.motionLayoutHue.setProgress(1.0f)
                    // Same sum that HueMotionLayoutListener applies after each transition, so the
                    // header gets one height whether it jumped or animated. For example, heights
                    // 40, 20, 20 and 30 with top margins 8, 4, 4 and 4 give 130 pixels.
                    val computedHeight =  (binding.connectivityHueTitle.height + binding.bridgeIp.height + binding.eareaSelectedName.height
                            + binding.eareaChange.height + ((binding.connectivityHueTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                            + ((binding.bridgeIp.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                            + ((binding.eareaSelectedName.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                            + ((binding.eareaChange.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) )
                    binding.motionLayoutHue.layoutParams.height = computedHeight
                }

            }
        })
        // The listener recomputes the header height each time a transition completes.
        binding.motionLayoutHue.setTransitionListener( HueMotionLayoutListener(binding))

        // Case 2 shows the push-link button while the bridge waits for its link button to be
        // pressed.
        hueViewModel.linkButtonWaiting.observe(viewLifecycleOwner, ConnectivityVisibilityObserver(2,binding))

        hueViewModel.statusText.observe(viewLifecycleOwner, object: Observer<String?>{

            override fun onChanged(statusText: String?) {
                // A null status leaves the previous bridge text in place.
                if (statusText != null) {
                    // The status fills the placeholder of the string resource, and the result is
                    // parsed as HTML in legacy mode (flag 0).
                    binding.bridgeIp.text = HtmlCompat.fromHtml(String.format(resources.getString(R.string.connected_to_bridge),
                            statusText), 0)
                }
            }
        })

        // The button label follows isDiscovering, so it reads stop while a search runs and start
        // otherwise.
        hueViewModel.isDiscovering.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(discovering: Boolean) {
                binding.toggleDiscoveryBtn.text = if(discovering) resources.getString(R.string.stop_discovery)
                else resources.getString(R.string.start_discovery)
            }
        })

        // The discovery button starts a bridge search, or stops the one running.
        binding.toggleDiscoveryBtn.setOnClickListener {
            // A null value counts as not discovering, so the tap starts a search.
            if (hueViewModel.isDiscovering.value == true) {
                // Stopping cancels the repository's own scope; if that scope is null, nothing
                // happens.
                hueViewModel.repository.scope?.cancel()
            } else {
                // The search runs in viewModelScope, so leaving the screen does not stop it; only
                // clearing the view model or the stop tap does.
                hueViewModel.viewModelScope.launch { hueViewModel.repository.search() }
            }
        }

        binding.manualIpInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is consumed; other actions return false and get the
                // default handling.
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        // The typed text is passed as it stands, with no trimming or check.
                        hueViewModel.mService.connectToBridge(binding.manualIpInput.text.toString())
                        return true
                    }
                    else -> return false
                }
            }
        })

        hueViewModel.connectionEvent.observe(viewLifecycleOwner,object : Observer<Int?>{
            override fun onChanged(t: Int?) {
                // Only the AUTHENTICATED event hides the keyboard, empties the field and drops its
                // focus; other events are ignored.
                if(t == ConnectionEvent.AUTHENTICATED.value){
                    val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(binding.manualIpInput.windowToken, 0)
                    binding.manualIpInput.setText("")
                    binding.manualIpInput.clearFocus()
                }
            }
        })

        return binding.root
    }

}
