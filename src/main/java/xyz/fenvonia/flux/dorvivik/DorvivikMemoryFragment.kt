/*
 * Shows a list of TrackSummary items that can be deleted, gated by billing entitlement.
 * onCreateView binds the layout to a fragment-scoped memory view model and feeds its items
 * LiveData into a TrackAdapter through MemoryListObserver. It routes each delete request from the
 * adapter back to deleteMemory. A second observer watches billing state and switches between the
 * list and an upgrade view. Both observers use viewLifecycleOwner, so they are dropped when the
 * view is destroyed and registered again on the next onCreateView.
 */
package xyz.fenvonia.flux.dorvivik

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.billing.viewmodel.BillingViewModel
import app.billing.db.PremiumStatus
import app.dorvivik.DorvivikMemoryViewModel
import app.dorvivik.database.TrackSummary
import app.dorvivik.exclusions.ui.StringListenerHolder
import app.dorvivik.exclusions.ui.TrackAdapter
import app.ui.binding.FragmentDorvivikMemoryBinding
import xyz.fenvonia.flux.R

class DorvivikMemoryFragment : Fragment() {

    /**
     * Built on first access, which must happen while the fragment is attached because
     * requireActivity throws otherwise. The factory receives the Application, and the instance is
     * scoped to this fragment.
     */
    private val memoryViewModel: DorvivikMemoryViewModel by lazy {
        val app = requireActivity().application
        ViewModelProvider(
                this, DorvivikMemoryViewModel.DorvivikMemoryViewModelFactory(app)
        ).get(DorvivikMemoryViewModel::class.java)
    }
    /**
     * Uses the fragment's default factory and is scoped to this fragment, so it is a separate
     * instance from any billing view model held by the activity.
     */
    private val stateViewModel: BillingViewModel by lazy {
        ViewModelProvider(this).get(BillingViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Binding.
        val binding = DataBindingUtil.inflate<FragmentDorvivikMemoryBinding>(
            inflater, R.layout.fragment_dorvivik_memory, null /* root */, false
        )

        binding.lifecycleOwner = viewLifecycleOwner
        // Exposes the view model to binding expressions in the layout.
        binding.viewModel = memoryViewModel

        // Create an adapter which handles the memory cancel events.
        val handler = StringListenerHolder { id: String -> memoryViewModel.deleteMemory(id) }
        // The holder's callback receives an item's string id and passes it straight to
        // deleteMemory. The adapter decides when to invoke it.
        val memoryAdapter = TrackAdapter(
                clickListener = handler
        )

        // Setup the track recycler view.
        binding.dorvivikMemoryList.adapter = memoryAdapter

        // Register the observer for values.
        val observer = MemoryListObserver(memoryAdapter)
        memoryViewModel.items.observe(viewLifecycleOwner, observer)

        // Watch the billing state to determine if the user is entitled.
        val stateUpdate = MemoryStateObserver(binding)
        stateViewModel.state.observe(viewLifecycleOwner, stateUpdate)

        // Handle backward movement.
        binding.backButton.setOnClickListener(OpenDorvivikClickListener)

        return binding.root
    }

    /**
     * Stateless singleton that navigates back from this screen, using the NavController found from
     * the clicked view.
     */
    object OpenDorvivikClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            view.findNavController().navigate(
                    R.id.action_dorvivikMemoryFragment_to_dorvivikFragment
            )
        }
    }

    /**
     * Expects each emitted value to be a non-null List<TrackSummary>; any other value fails the cast.
     */
    class MemoryListObserver(val adapter: TrackAdapter) : Observer<Any> {
        override fun onChanged(list: Any?) {
            adapter.submitList(list as List<TrackSummary>)
        }
    }

    /**
     * Toggles visibility based on entitlement. Anything other than entitled == true takes the else
     * branch. For example, a null status or entitled false leaves the list INVISIBLE, shows the
     * upgrade view and disables the clear-all button. INVISIBLE keeps the hidden views' layout
     * space, unlike GONE.
     */
    class MemoryStateObserver(val binding: FragmentDorvivikMemoryBinding) : Observer<Any> {
        override fun onChanged(status: Any?) {
            // The cast is nullable, so a null emission is accepted, but a value of any other type
            // throws ClassCastException.
            val status = status as PremiumStatus?

            if (status?.entitled == true) {
                binding.dorvivikMemoryClearAllBtn.isEnabled = true
                binding.dorvivikMemoryClearAllBtn.visibility = View.VISIBLE
                binding.dorvivikMemoryList.visibility = View.VISIBLE
                binding.dorvivikMemoryUpgrade.visibility = View.INVISIBLE
            } else {
                    binding.dorvivikMemoryClearAllBtn.isEnabled = false
                    binding.dorvivikMemoryClearAllBtn.visibility = View.INVISIBLE
                    binding.dorvivikMemoryList.visibility = View.INVISIBLE
                    binding.dorvivikMemoryUpgrade.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
