/*
 * Shows the analysis-mode description page of the party modes dialog, using the same view model as
 * its parent fragment. Each value emitted by analysisClearer is formatted into a string resource,
 * rendered as HTML and placed in the description text. The secondary button moves to the analysis
 * memory screen.
 */
package app.party

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.DialogPartyModesAnalysisBinding
import xyz.fenvonia.flux.R

class AnalysisModesFragment : Fragment() {

    /**
     * Scoped to the parent fragment so that sibling pages share one PartyModesViewModel;
     * requireParentFragment throws if this fragment has no parent.
     */
    private val viewModel: PartyModesViewModel by viewModels({ requireParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogPartyModesAnalysisBinding.inflate(inflater)
        binding.lifecycleOwner = this
        binding.model = viewModel

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.analysisClearer.observe(viewLifecycleOwner, Observer {
            binding.dialogModesAnalysisDesc.text = HtmlCompat.fromHtml(
                getString(R.string.party_modes_analysis_desc).format(it),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        })

        binding.secondaryButton.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.action_partyModesDialogFragment_to_analysisMemoryFragment)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
