package xyz.fenvonia.flux.spotify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import spotify.viewmodel.AnalysisClearCoroutine
import spotify.viewmodel.AnalysisMemoryViewModel
import app.cache.analysis.PristineTrack
import app.analysis.ui.AnalysisAdapter
import app.core.features.databinding.FragmentAnalysisMemoryBinding
import kotlinx.coroutines.launch
import xyz.fenvonia.flux.R

/** Fragment that manages UI and user interactions for the [AnalysisMemoryViewModel]. */
class AnalysisMemoryFragment : Fragment() {

  /** Lazily created [AnalysisMemoryViewModel] bound to this fragment's view model store. */
  val viewModelDelegate: Lazy<AnalysisMemoryViewModel> = createViewModelLazy(
    AnalysisMemoryViewModel::class,
    ViewModelStoreProvider(FragmentProvider(this))
  )

  /** The [AnalysisMemoryViewModel] held by [viewModelDelegate]. */
  val viewModel: AnalysisMemoryViewModel get() = viewModelDelegate.value

  /** Observer for the list of entries held in the [viewModel]. */
  private class ListObserver(private val adapter: AnalysisAdapter) :
    Observer<List<PristineTrack>> {
    /**
     * submitList replaces the whole displayed list, so an empty list clears the screen.
     */
    override fun onChanged(value: List<PristineTrack>) {
      adapter.submitList(value)
    }
  }

  /** Navigates to the current party on button click. */
  private object NavigateToPartyListener : View.OnClickListener {
    override fun onClick(view: View) {
      val navController = view.findNavController()
      // The action must start from the destination currently shown, or navigate throws
      // IllegalArgumentException.
      navController.navigate(R.id.action_analysisMemoryFragment_to_partyFragment)
    }
  }

  companion object {

    const val DEFAULT_VALUE = 0
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Create data binding for this fragment
    val binding: FragmentAnalysisMemoryBinding = FragmentAnalysisMemoryBinding.inflate(inflater)

    // Link this binding to this class
    binding.lifecycleOwner = this
    binding.analysisViewModel = viewModel

    // The listener holds no state, so one shared object serves every view this fragment creates.
    binding.mBackButton.setOnClickListener(NavigateToPartyListener)

    // Connect the Recycler View and its Adapter
    val adapter = AnalysisAdapter { track ->
      viewModel.viewModelScope.launch(block = AnalysisClearCoroutine(viewModel, track))
    }
    // The observer below is bound to viewLifecycleOwner, so it stops with its view, and a
    // recreated view gets a fresh adapter and observer.
    binding.analysisMemoryList.adapter = adapter
    // Connect the ListObserver and the view model
    viewModel.entries.observe(viewLifecycleOwner, ListObserver(adapter))

    // Return the binding's root view
    return binding.root
  }

  private class ViewModelStoreProvider(private val fragmentProvider: () -> Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
      // Every Fragment is a ViewModelStoreOwner, so this cast holds. The view model lives as long
      // as this fragment's own store, not the activity's.
      return (fragmentProvider() as ViewModelStoreOwner).viewModelStore
    }
  }

  private class FragmentProvider(
    private val fragment: Fragment
  ) : Function0<Fragment> {
    /**
     * Returns the same fragment on every call.
     */
    override fun invoke() = fragment
  }
}
