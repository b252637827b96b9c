/*
 * Shows the brightness switch and colour-selection radio group of the party modes dialog, kept in
 * step with PartyModesViewModel both ways. Observers push the stored values into the widgets, and
 * the widgets' listeners send the user's changes back through the view model's update methods.
 */
package app.party

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.databinding.DialogPartyModesEffectsBinding
import app.party.pattern.PatternMode
import xyz.fenvonia.flux.R

class PartyModesFragment : Fragment() {

    /**
     * The parent fragment owns this view model, so this screen shares its state with it.
     */
    private val viewModel: PartyModesViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogPartyModesEffectsBinding.inflate(inflater)
        binding.lifecycleOwner = this

        // Checking the switch here can fire its listener, so the stored value is written back once
        // more.
        viewModel.useNextBrightness.observe(viewLifecycleOwner, BrightnessObserver(binding))
        binding.dialogModesEffectsBrightness.setOnCheckedChangeListener { _, b -> viewModel.updateUseNextBrightness(b) }

        viewModel.colorsSelectionMode.observe(viewLifecycleOwner, ColorsSelectionObserver(binding))
        // An id outside the three buttons, such as -1 when the group is cleared, matches no branch
        // and changes nothing.
        binding.colorsSelectionGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.colors_selection_default ->
                    viewModel.updateColorsSelection(PatternMode.DEFAULT)
                R.id.colors_selection_cycle ->
                    viewModel.updateColorsSelection(PatternMode.CYCLED)
                R.id.colors_selection_random ->
                    viewModel.updateColorsSelection(PatternMode.RANDOM)
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Holds the binding so it can set the switch to whatever value the view model emits.
     */
    private class BrightnessObserver(
        private val binding: DialogPartyModesEffectsBinding,
    ) : Observer<Boolean> {
        override fun onChanged(useNext: Boolean) {
            binding.dialogModesEffectsBrightness.isChecked = useNext
        }
    }

    private class ColorsSelectionObserver(
        private val binding: DialogPartyModesEffectsBinding,
    ) : Observer<PatternMode?> {
        override fun onChanged(mode: PatternMode?) {
            // A null mode falls to the else branch, so before any mode is stored the random button
            // shows as checked.
            val radioButton = when (mode) {
                PatternMode.DEFAULT -> binding.colorsSelectionDefault
                PatternMode.CYCLED -> binding.colorsSelectionCycle
                else -> binding.colorsSelectionRandom
            }
            radioButton.isChecked = true
        }
    }

    private companion object {
        const val DEFAULT_POSITION = 0
    }
}
