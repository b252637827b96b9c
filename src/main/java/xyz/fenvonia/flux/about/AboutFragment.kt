/*
 * Builds the About screen in a single pass of onCreateView: several description views get styled
 * text built from string resources, and buttons and billing observers are wired before the root
 * view is returned. The styled text comes from three sources: a two-part string with an inline
 * sync icon, HTML strings, and annotated strings whose annotations become bullets or tinted icons.
 * A BillingViewModel feeds two observers tied to the view lifecycle; one sets the cancel button's
 * listener, the other toggles the upgrade section.
 */
package xyz.fenvonia.flux.about

import android.os.Bundle
import android.text.Annotation
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import xyz.fenvonia.flux.R
import app.billing.viewmodel.BillingViewModel
import app.billing.db.PremiumStatus
import xyz.fenvonia.flux.databinding.FragmentAboutBinding
import app.billing.PurchaseClickListener

class AboutFragment : Fragment() {

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first access, which
     * is the observe calls in onCreateView.
     */
    val viewModel by lazy {
        ViewModelProvider(this)[BillingViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentAboutBinding.inflate(inflater)

        binding.aboutAnythingElseDesc.text = SpannableStringBuilder().apply {
            val text1 = resources.getString(R.string.about_anything_else_desc_0)
            val text2 = resources.getString(R.string.about_anything_else_desc_1)

            // getDrawable returns a nullable drawable; requireNotNull throws
            // IllegalArgumentException if the resource cannot be loaded.
            val drawable = requireNotNull(requireContext().getDrawable(R.drawable.ic_sync))
            // An ImageSpan draws its drawable at the drawable's bounds, so a 60 by 60 pixel box is
            // set before the span is built.
            drawable.setBounds(0, 0, 60, 60)
            drawable.setTint(requireContext().getColor(R.color.primaryColor))
            val image = ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)

            // Both parts are appended with no separator, so index text1.length is the first
            // character of text2, which the icon span then covers.
            for (text in arrayOf(text1, text2)) {
                append(text)
            }

            // The icon replaces the first character of the second part
            setSpan(image, text1.length, text1.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Flag 0 is legacy HTML mode, so the tags in the string resource become spans.
        binding.aboutDoesntWorkDesc.text = HtmlCompat.fromHtml(resources.getString(R.string.about_doesnt_work_desc), 0)
        binding.aboutWhatDoINeedDesc.text = HtmlCompat.fromHtml(resources.getString(R.string.about_what_do_i_need_desc), 0)

        viewModel.entitlements.observe(viewLifecycleOwner, Observer { entitlements ->
            if (entitlements.size > 0) {
                // indexOfFirst returns -1 when no entitlement has this sku.
                val cancelIndex = entitlements.indexOfFirst { it.sku == "premium_status" }

                binding.cancelButton.setOnClickListener(
                    PurchaseClickListener(cancelIndex, this, entitlements)
                )
            }
        })

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // observer never touches a dead binding.
        viewModel.state.observe(viewLifecycleOwner, PremiumVisibilityObserver(binding))

        binding.saveButton.setOnClickListener(OpenWhatsNewListener)

        binding.aboutPremiumUpgradeDesc0.text = SpannableString.valueOf(
            getText(R.string.about_premium_upgrade_desc_0)
        ).apply {
            // getText keeps the <annotation> tags of the resource as Annotation spans, and each
            // annotated range gets a bullet with a 20 pixel gap in the premium color.
            val allSpans = getSpans(0, length, Annotation::class.java)
            for (span in allSpans) {
                setSpan(
                    BulletSpan(20, requireContext().getColor(R.color.premium)),
                    getSpanStart(span), getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        binding.aboutHowToUseDesc.text = SpannableString.valueOf(
            getText(R.string.about_how_to_use_desc)
        ).apply {
            val allSpans = getSpans(0, length, Annotation::class.java)
            for (span in allSpans) {
                // Only annotations with key "icon" are replaced; any other key leaves that range
                // as plain text.
                if (span.key == "icon") {
                    val drawable = when (span.value) {
                        "play" -> {
                            requireNotNull(requireContext().getDrawable(R.drawable.ic_play)).apply {
                                setTint(requireContext().getColor(R.color.primaryLightColor))
                            }
                        }
                        "connectivity" -> {
                            requireNotNull(requireContext().getDrawable(R.drawable.ic_settings)).apply {
                                setTint(requireContext().getColor(R.color.primaryColor))
                            }
                        }
                        "party" -> {
                            requireNotNull(requireContext().getDrawable(R.drawable.ic_discoball)).apply {
                                setTint(requireContext().getColor(R.color.primaryLightColor))
                            }
                        }
                        "save_red" -> {
                            requireNotNull(requireContext().getDrawable(R.drawable.ic_save_custom)).apply {
                                setTint(requireContext().getColor(R.color.notFound))
                            }
                        }
                        "save_green" -> {
                            requireNotNull(requireContext().getDrawable(R.drawable.ic_save_custom)).apply {
                                setTint(requireContext().getColor(R.color.spotify))
                            }
                        }
                        else -> {
                            // Any value not matched above falls back to the sliders icon.
                            requireNotNull(requireContext().getDrawable(R.drawable.ic_sliders)).apply {
                                setTint(requireContext().getColor(R.color.primaryLightColor))
                            }
                        }
                    }

                    // Every icon in this text gets the same 60 by 60 bounds; unlike the sync icon
                    // it is aligned to the baseline.
                    drawable.setBounds(0, 0, 60, 60)
                    val image = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
                    // The image covers exactly the annotated characters, so those characters are
                    // drawn as the icon.
                    setSpan(image, getSpanStart(span), getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        return binding.root
    }

    /**
     * Stateless singleton; it finds the NavController from the clicked view, so it works for any
     * view inside the navigation host.
     */
    object OpenWhatsNewListener : View.OnClickListener {
        override fun onClick(v: View) {
            v.findNavController().navigate(R.id.action_aboutFragment_to_whatsNewFragment)
        }
    }

    /**
     * Shows the upgrade section when the status is null or not entitled, and hides it once premium
     * is owned.
     */
    class PremiumVisibilityObserver(
        private val binding: FragmentAboutBinding
    ) : Observer<PremiumStatus> {
        override fun onChanged(status: PremiumStatus?) {
            // Hide the upgrade section once premium is owned
            binding.aboutPremiumUpgrade.isVisible = status == null || !status.entitled
        }
    }

}
