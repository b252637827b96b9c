/*
 * Shows the general help screen in the same way as the exclusions help: a data-bound layout, two
 * text views filled from HTML string resources, and a close button whose singleton listener runs
 * the navigation action to DorvivikFragment.
 */
package xyz.fenvonia.flux.dorvivik

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import app.ui.binding.FragmentDorvivikHelpBinding
import xyz.fenvonia.flux.R

class DorvivikHelpFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Binding.
        val binding = DataBindingUtil.inflate<FragmentDorvivikHelpBinding>(
            inflater, R.layout.fragment_dorvivik_help, null /* root */, false
        )

        binding.lifecycleOwner = this

        // Setup the click listener.
        binding.closeButton.setOnClickListener(OpenDorvivikClickListener)

        // Info text.
        binding.dorvivikHelpA0.text = HtmlCompat.fromHtml(
            getString(R.string.dorvivik_help_a0),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // Each string goes through HtmlCompat so that markup in the resource shows as styled text
        // rather than raw tags.
        binding.dorvivikHelpA2.text = HtmlCompat.fromHtml(
            getString(R.string.dorvivik_help_a2),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        return binding.root
    }

    /**
     * Holds no state, so sharing it is harmless. The NavController comes from the clicked view's
     * hierarchy, so the button must be shown inside a navigation host.
     */
    object OpenDorvivikClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            view.findNavController().navigate(
                R.id.action_dorvivikHelpFragment_to_dorvivikFragment
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
