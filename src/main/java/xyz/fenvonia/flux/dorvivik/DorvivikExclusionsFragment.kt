/*
 * Shows the exclusion sections from one view model as pages of a ViewPager2, each with its own
 * tab, and lets the user flip single segments on or off. The view model's exclusionsTemp LiveData
 * drives SectionsObserver, which switches between a loading state and the content and passes the
 * list to the adapter. The billing state drives SaveButtonObserver, which swaps the save and
 * upgrade buttons. Segment taps change the view model's list objects directly, and the back and
 * help buttons navigate through two shared listener instances.
 */
package xyz.fenvonia.flux.dorvivik

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import app.billing.viewmodel.BillingViewModel
import app.log.Logger
import app.billing.db.PremiumStatus
import app.party.isEntitled
import app.ui.binding.DorvivikBindingBase
import app.dorvivik.DorvivikExclusionsViewModel
import app.dorvivik.exclusions.ui.IntIntListenerHolder
import app.dorvivik.exclusions.ui.SectionsAdapter
import app.dorvivik.model.ExclusionSection
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import xyz.fenvonia.flux.R

class DorvivikExclusionsFragment : Fragment() {
    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Lazy so requireActivity() runs only once the fragment is attached. It is scoped to this
     * fragment's ViewModelStore, so the same instance returns after a configuration change; the
     * factory hands the application to the view model.
     */
    private val viewModel by lazy {
        val application = requireActivity().application
        val viewModelFactory =
            DorvivikExclusionsViewModel.DorvivikExclusionsViewModelFactory(
                application
            )
        ViewModelProvider(this, viewModelFactory).get(DorvivikExclusionsViewModel::class.java)
    }

    private val billingViewModel by lazy {
        ViewModelProvider(this).get(BillingViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent and without attaching; the cast throws ClassCastException if
        // the layout's generated binding is not a DorvivikBindingBase.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.fragment_dorvivik_exclusions, null, false, null
        ) as DorvivikBindingBase

        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        binding.backButton.setOnClickListener(NavigationClickListener.PARTY_CLICK)

        // Flips one segment's excluded flag in place. A bad index, or a null from
        // exclusionsTemp.value, is logged, and the flag stays unchanged.
        val segmentToggleListener = IntIntListenerHolder { sectionIndex: Int, segmentIndex: Int ->
            try {
                // The flag changes inside the list, but exclusionsTemp is not set again, so its
                // observers, SectionsObserver included, are not notified of the toggle.
                viewModel.exclusionsTemp.value!![sectionIndex].segments[segmentIndex].excluded =
                    !viewModel.exclusionsTemp.value!![sectionIndex].segments[segmentIndex].excluded
            } catch (exception: Exception) {
                Logger.log("Catched an exception: ${exception.message}")
            }
        }

        val sectionsAdapter = SectionsAdapter(segmentToggleListener)

        // Must come before attach(), which throws IllegalStateException when the pager has no
        // adapter.
        binding.pager.adapter = sectionsAdapter;

        TabLayoutMediator(binding.tabLayout, binding.pager, object: TabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                // Tab title shows the section start as minutes and seconds
                val start = sectionsAdapter.currentList[position].start

                // Minutes go first and seconds second, so the string resource must take them in
                // that order. Example: start = 125000 ms gives toMinutes = 2 and toSeconds = 125,
                // minus 2 * 60 = 5, so the format receives 2 and 5.
                tab.setText( String.format(
                    getString(R.string.dorvivik_section_tab),
                    java.util.concurrent.TimeUnit.MILLISECONDS.toMinutes(start),
                    java.util.concurrent.TimeUnit.MILLISECONDS.toSeconds(start) -
                            java.util.concurrent.TimeUnit.MINUTES.toSeconds(
                                java.util.concurrent.TimeUnit.MILLISECONDS.toMinutes(start))
                )
                )
            }
        }).attach();

        viewModel.exclusionsTemp.observe(viewLifecycleOwner, SectionsObserver(binding, sectionsAdapter))
        billingViewModel.state.observe(viewLifecycleOwner, SaveButtonObserver(binding))

        binding.helpButton.setOnClickListener(NavigationClickListener.HELP_CLICK)

        return binding.root
    }

    class SectionsObserver(private val binding: DorvivikBindingBase, private val adapter: SectionsAdapter) : Observer<List<ExclusionSection>> {
        override fun onChanged(sections: List<ExclusionSection>) {
            // An empty list counts as still loading: the spinner is shown, tabs and pager are
            // hidden, and the three action buttons are disabled. SaveButtonObserver also writes
            // saveButton.isEnabled, and whichever observer fires last sets its final value.
            if (sections.isNotEmpty()) {
                binding.progressBar.visibility = View.INVISIBLE
                binding.tabLayout.visibility = View.VISIBLE
                binding.pager.visibility = View.VISIBLE
                binding.saveButton.isEnabled = true
                binding.primaryButton.isEnabled = true
                binding.memoryButton.isEnabled = true
            } else {
                binding.progressBar.visibility = View.VISIBLE
                binding.tabLayout.visibility = View.INVISIBLE
                binding.pager.visibility = View.INVISIBLE
                binding.saveButton.isEnabled = false
                binding.primaryButton.isEnabled = false
                binding.memoryButton.isEnabled = false
            }

            // Runs in both branches, so the adapter also receives an empty list.
            adapter.setSections(sections)
        }
    }

    class SaveButtonObserver(private val binding: DorvivikBindingBase) : Observer<PremiumStatus> {
        override fun onChanged(status: PremiumStatus?) {
            // A null status is handled like a non-entitled one: save is hidden and disabled, and
            // upgrade is shown in its place.
            if (status != null && status.isEntitled) {
                binding.saveButton.isEnabled = true
                binding.saveButton.visibility = View.VISIBLE
                binding.upgradeButton.visibility = View.INVISIBLE
            } else {
                binding.saveButton.isEnabled = false
                binding.saveButton.visibility = View.INVISIBLE
                binding.upgradeButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The private constructor limits instances to PARTY_CLICK and HELP_CLICK, and kind selects
     * which navigation action onClick performs.
     */
    class NavigationClickListener private constructor(private val kind: Int) : View.OnClickListener {
        override fun onClick(view: View) {
            when(kind) {
                PARTY_KIND -> {
                    // The NavController is looked up from the clicked view, so that view must sit
                    // inside a navigation host's hierarchy.
                    view.findNavController().navigate(R.id.action_dorvivikExclusionsFragment_to_partyFragment, null, null);
                }

                HELP_KIND -> {
                    view.findNavController().navigate(R.id.action_dorvivikExclusionsFragment_to_dorvivikExclusionsHelpFragment, null, null);
                }
            }
        }

        companion object {
            private const val PARTY_KIND = 0
            private const val HELP_KIND = 1
            val PARTY_CLICK = NavigationClickListener(PARTY_KIND)
            val HELP_CLICK = NavigationClickListener(HELP_KIND)
        }
    }
}
