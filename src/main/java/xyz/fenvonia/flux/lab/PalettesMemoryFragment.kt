/*
 * Shows the saved palettes from PalettesMemoryViewModel in a list and lets the user delete one or
 * leave the screen. onCreateView inflates the binding and gives the list an adapter. The adapter's
 * click callback removes the palette at the clicked index inside the view model's uiScope. Each
 * new palettes value is passed to that adapter, and the close button navigates back to the lab
 * fragment.
 */
package xyz.fenvonia.flux.lab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import kotlinx.coroutines.launch
import xyz.fenvonia.flux.R
import xyz.fenvonia.flux.databinding.FragmentPalettesMemoryBinding
import app.lab.viewmodel.PalettesMemoryViewModel
import app.model.color.IntClickHolder
import app.model.color.PaletteMemoryAdapter

class PalettesMemoryFragment : Fragment() {

    /**
     * Built on first access, so it must not be read before the fragment is attached, because
     * requireActivity throws otherwise. Passing this scopes the view model to this fragment.
     */
    val viewModel: PalettesMemoryViewModel by lazy {
        ViewModelProvider(
            this,
            PalettesMemoryViewModel.PalettesMemoryViewModelFactory(requireActivity().application)
        ).get(PalettesMemoryViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val binding = FragmentPalettesMemoryBinding.inflate(inflater).apply {
            lifecycleOwner = this@PalettesMemoryFragment
            viewModel = this@PalettesMemoryFragment.viewModel
        }

        val adapter = PaletteMemoryAdapter(IntClickHolder { index ->
            with(viewModel) {
                uiScope.launch { removePalette(index) }
            }
        })

        binding.palettesMemoryList.adapter = adapter

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed, and
        // a recreated view registers a fresh one.
        viewModel.palettes.observe(viewLifecycleOwner, ListObserver(adapter))
        binding.closeButton.setOnClickListener(LabNavigationListener)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Listeners
    private class ListObserver<T>(private val adapter: PaletteMemoryAdapter) : Observer<T> {
        override fun onChanged(list: T) {
            adapter.submitList(list as List<app.model.palette.ColorPalette>)
        }
    }

    private object LabNavigationListener : View.OnClickListener {
        override fun onClick(view: View) = view.findNavController().navigate(R.id.action_palettesMemoryFragment_to_labFragment, null, null)
    }

}
