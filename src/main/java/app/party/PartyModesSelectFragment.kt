/*
 * Lets the user pick the track analysis mode in the party modes dialog. The billing view model's
 * entitlement state decides whether the chill option is shown or is replaced by an upgrade prompt.
 * The shared party view model's current mode checks the matching radio button once, and later
 * radio changes are written back through setTrackMode.
 */
package app.party

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.analysis.model.AnalysisType
import app.billing.viewmodel.BillingViewModel
import app.flux.util.observeOnce
import app.ui.binding.DialogPartyModesSelectBinding
import xyz.fenvonia.flux.R

class PartyModesSelectFragment : Fragment() {

    /**
     * Shared with the parent fragment's other pages, while premiumViewModel below is scoped to
     * this fragment alone.
     */
    private val partyModesViewModel: PartyModesViewModel by viewModels({ requireParentFragment() })
    private val premiumViewModel: BillingViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogPartyModesSelectBinding.inflate(inflater)
        binding.lifecycleOwner = this

        // A null state is handled like not being entitled: chill is disabled and hidden, and the
        // upgrade prompt shows.
        premiumViewModel.state.observe(viewLifecycleOwner, Observer {
            if (it != null && it.entitled) {
                binding.trackModeChill.isEnabled = true
                binding.trackModeChill.visibility = View.VISIBLE
                binding.trackModesUpgrade.visibility = View.GONE
            } else {
                binding.trackModeChill.isEnabled = false
                binding.trackModeChill.visibility = View.GONE
                binding.trackModesUpgrade.visibility = View.VISIBLE
            }
        })
        // Only seeds the initial checked button from the current mode; a null mode leaves both
        // buttons as inflated.
        partyModesViewModel.trackMode.observeOnce(this, Observer {
            if (it != null) {
                when(it) {
                    AnalysisType.DEFAULT -> {
                        binding.trackModeDefault.isChecked = true
                    }
                    AnalysisType.CHILL -> {
                        binding.trackModeChill.isChecked = true
                    }
                }
            }
        })

        // Any id other than the two mode buttons returns without changing the mode.
        binding.radioGroup.setOnCheckedChangeListener { radioGroup: RadioGroup?, i: Int ->
            val analysisType = when (i) {
                R.id.track_mode_chill -> {
                    AnalysisType.CHILL
                }
                R.id.track_mode_default -> {
                    AnalysisType.DEFAULT
                }
                else -> return@setOnCheckedChangeListener
            }

            partyModesViewModel.setTrackMode(analysisType)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
