/*
 * Shows the what's-new screen: onCreateView inflates the binding, points the back button at the
 * About screen and turns the update string's annotations into bullets before returning the root
 * view.
 */
package xyz.fenvonia.flux.about

import android.os.Bundle
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import xyz.fenvonia.flux.R
import xyz.fenvonia.flux.databinding.FragmentWhatsNewBinding

class WhatsNewFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentWhatsNewBinding.inflate(inflater)

        binding.backButton.setOnClickListener(OpenAboutListener)

        binding.whatsNewUpdate.text = SpannableString.valueOf(
            getText(R.string.whats_new_update)
        ).apply {
            // Annotation spans mark the ranges tagged in the string resource; an untagged string
            // gets no bullets.
            val allSpans = getSpans(0, length, Annotation::class.java)
            for (span in allSpans) {
                // The bullet gap is 20 pixels and uses the ff_over_bg color, not the premium color
                // used on the About screen.
                setSpan(
                    BulletSpan(20, requireContext().getColor(R.color.ff_over_bg)),
                    getSpanStart(span), getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        return binding.root
    }

    /**
     * Stateless singleton, the reverse of the About screen's listener.
     */
    object OpenAboutListener : View.OnClickListener {
        override fun onClick(v: View) {
            v.findNavController().navigate(R.id.action_whatsNewFragment_to_aboutFragment)
        }
    }

}
