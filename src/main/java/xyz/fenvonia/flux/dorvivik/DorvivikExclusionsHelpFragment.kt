/*
 * Shows a help screen about exclusions. onCreateView inflates the layout through data binding,
 * turns three HTML string resources into styled text, and wires the close button to a shared
 * listener that navigates to the exclusions screen. No state is kept between calls.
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
import app.ui.binding.FragmentDorvivikExclusionsHelpBinding
import xyz.fenvonia.flux.R

class DorvivikExclusionsHelpFragment : Fragment() {

    /**
     * Inflating with a null root and attachToParent false returns an unattached view; the fragment
     * manager attaches the returned root itself, so container is not used.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Binding.
        val binding = DataBindingUtil.inflate<FragmentDorvivikExclusionsHelpBinding>(
            inflater, R.layout.fragment_dorvivik_exclusions_help, null /* root */, false
        )

        binding.lifecycleOwner = this

        // Setup the click listener.
        binding.closeButton.setOnClickListener(OpenExclusionsClickListener)

        // Info text.
        binding.dorvivikExclusionsHelpA0.text = HtmlCompat.fromHtml(
            getString(R.string.dorvivik_exclusions_help_a0),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // FROM_HTML_MODE_LEGACY separates block-level elements such as paragraphs with blank
        // lines.
        binding.dorvivikExclusionsHelpA1.text = HtmlCompat.fromHtml(
            getString(R.string.dorvivik_exclusions_help_a1),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.dorvivikExclusionsHelpA2.text = HtmlCompat.fromHtml(
            getString(R.string.dorvivik_exclusions_help_a2),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        return binding.root
    }

    /**
     * A stateless singleton, so one instance serves every fragment. It looks up the NavController
     * from the clicked view, which must sit inside a navigation host or findNavController throws.
     */
    object OpenExclusionsClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            view.findNavController().navigate(
                R.id.action_dorvivikExclusionsHelpFragment_to_dorvivikExclusionsFragment
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
