/*
 * Builds the lab screen by inflating its binding, connecting each list, checkbox, slider and text
 * field to LabViewModel, and showing or hiding the premium controls according to the billing
 * state. Values flow from the view model's LiveData into adapters and views through observers tied
 * to viewLifecycleOwner. User input flows back through handler lambdas and listeners that call the
 * view model's update methods. Cover URIs are applied in coroutines on a main-thread scope whose
 * children are cancelled in onDestroyView, and colour picks reach ColorPickerCallback through a
 * PaletteFragmentHolder that wraps this fragment and its binding.
 */
package xyz.fenvonia.flux.lab

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.Slider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import xyz.fenvonia.flux.R
import app.billing.viewmodel.BillingViewModel
import xyz.fenvonia.flux.databinding.FragmentLabBinding
import app.model.color.AllLightsOnlyAdapter
import app.model.color.AllLightsPitchesAdapter
import app.model.color.IntClickHandler
import app.model.color.ItemClickHandler
import app.model.color.LightXPitchClassesAdapter
import app.model.color.PairClickHandler
import app.model.color.PaletteAdapter
import app.model.color.PaletteLongClickHandler
import app.spotify.viewmodel.SpotifyConnectionState
import app.flux.util.observeOnce
import app.flux.util.roundedLerpFloat as roundedLerp
import app.lab.viewmodel.CoverImageApplier
import app.lab.viewmodel.ColorPickerCallback
import app.lab.viewmodel.LabViewModel
import app.lab.viewmodel.PaletteFragmentHolder

/**
 * All state lives in the two view models and the local binding created in onCreateView, so a
 * recreated view is filled again entirely from LiveData.
 */
class LabFragment : Fragment() {

    /**
     * Lazy, so the view model is first built in onCreateView, when the fragment is attached;
     * reading it earlier, while activity is null, makes requireNotNull throw. It is scoped to this
     * fragment, so it outlives view recreation but not the fragment.
     */
    private val labViewModel: LabViewModel by lazy {
        ViewModelProvider(
            this, LabViewModel.LabViewModelFactory(
                requireNotNull(this.activity).application
            )
        )
            .get(LabViewModel::class.java)
    }

    /**
     * Also fragment-scoped; only its state LiveData is read here, to gate the premium controls.
     */
    private val paletteViewModel: BillingViewModel by lazy {
        ViewModelProvider(this).get(BillingViewModel::class.java)
    }

    /**
     * The scope runs on the main thread and is tied to this job, so cancelling the job's children
     * in onDestroyView drops any cover update that has not run yet.
     */
    private val job = Job()

    /**
     * Only the job's children are cancelled, never the job itself, so the scope stays usable for
     * the next view after onDestroyView.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    private val mode = SpotifyConnectionState.DEFAULT

    // Where the cover comes from (CoverImageApplier).
    val spotifyConnectionState = SpotifyConnectionState

    // ColorPickerCallback (Java) reads the view model under this name.
    fun getViewModel() = labViewModel

    /**
     * Every observer uses viewLifecycleOwner, so each is removed with the view and registered
     * again on the next call, with no duplicate observers.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is local, so the listeners and observers below capture this instance and
        // never outlive its view.
        val binding = FragmentLabBinding.inflate(inflater)

        // Lets data-binding expressions in the layout that read LiveData from viewModel update on
        // their own.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = labViewModel

        // Premium features are only shown and enabled for entitled users
        paletteViewModel.state.observe(viewLifecycleOwner, Observer { state ->
            if (state?.entitled == true) {
                // Reached only when state is non-null and entitled is true; a null state or a
                // false or null entitled falls to the else branch, which locks the features. Both
                // branches touch the same views with opposite values, so a new gated control needs
                // a line in each. INVISIBLE rather than GONE keeps the layout from shifting.
                binding.createPaletteColors.visibility = View.VISIBLE
                binding.createPalettePreview.visibility = View.VISIBLE
                binding.createPaletteTrackCoverContainer.isEnabled = true
                binding.createPaletteTrackCoverContainer.visibility = View.VISIBLE
                binding.createPaletteBtn.isEnabled = true
                binding.createPaletteBtn.visibility = View.VISIBLE
                binding.createPaletteLabelInput.isEnabled = true
                binding.createPaletteLabelInput.visibility = View.VISIBLE
                binding.createPaletteSeeAllBtn.isEnabled = true
                binding.createPaletteSeeAllBtn.visibility = View.VISIBLE
                binding.colormixingCheckbox.isEnabled = true
                binding.colormixingCheckbox.visibility = View.VISIBLE
                binding.colormixingSlider.isEnabled = true
                binding.colormixingSlider.visibility = View.VISIBLE
                binding.allLightsOnlyList.visibility = View.VISIBLE
                binding.allLightsOnlyCheckbox.isEnabled = true
                binding.allLightsOnlyCheckbox.visibility = View.VISIBLE
                binding.allLightsPitchesList.visibility = View.VISIBLE
                binding.allLightsPitchesValidate.isEnabled = true
                binding.createPaletteUpgrade1.visibility = View.INVISIBLE
                binding.createPaletteUpgrade2.visibility = View.INVISIBLE
                binding.colormixingCheckboxUpgrade.visibility = View.INVISIBLE
                binding.colormixingSliderUpgrade.visibility = View.INVISIBLE
                binding.allLightsOnlyUpgrade.visibility = View.INVISIBLE
                binding.allLightsOnlyCheckboxUpgrade.visibility = View.INVISIBLE
                binding.allLightsPitchesUpgrade.visibility = View.INVISIBLE
                binding.createPaletteSetting.setPremium(false)
                binding.colormixingSetting.setPremium(false)
                binding.allLightsOnlySetting.setPremium(false)
                binding.allLightsPitchesSetting.setPremium(false)
                binding.createPaletteSettingContainer.setPremium(false)
                binding.colormixingSettingContainer.setPremium(false)
                binding.allLightsOnlySettingContainer.setPremium(false)
                binding.allLightsPitchesSettingContainer.setPremium(false)
            } else {
                // The two lists only change visibility and allLightsPitchesValidate only changes
                // isEnabled here; its visibility comes from the hasChanges observer, and both
                // observers write its isEnabled, so whichever fires last decides.
                binding.createPaletteColors.visibility = View.INVISIBLE
                binding.createPalettePreview.visibility = View.INVISIBLE
                binding.createPaletteTrackCoverContainer.isEnabled = false
                binding.createPaletteTrackCoverContainer.visibility = View.INVISIBLE
                binding.createPaletteBtn.isEnabled = false
                binding.createPaletteBtn.visibility = View.INVISIBLE
                binding.createPaletteLabelInput.isEnabled = false
                binding.createPaletteLabelInput.visibility = View.INVISIBLE
                binding.createPaletteSeeAllBtn.isEnabled = false
                binding.createPaletteSeeAllBtn.visibility = View.INVISIBLE
                binding.colormixingCheckbox.isEnabled = false
                binding.colormixingCheckbox.visibility = View.INVISIBLE
                binding.colormixingSlider.isEnabled = false
                binding.colormixingSlider.visibility = View.INVISIBLE
                binding.allLightsOnlyList.visibility = View.INVISIBLE
                binding.allLightsOnlyCheckbox.isEnabled = false
                binding.allLightsOnlyCheckbox.visibility = View.INVISIBLE
                binding.allLightsPitchesList.visibility = View.INVISIBLE
                binding.allLightsPitchesValidate.isEnabled = false
                binding.createPaletteUpgrade1.visibility = View.VISIBLE
                binding.createPaletteUpgrade2.visibility = View.VISIBLE
                binding.colormixingCheckboxUpgrade.visibility = View.VISIBLE
                binding.colormixingSliderUpgrade.visibility = View.VISIBLE
                binding.allLightsOnlyUpgrade.visibility = View.VISIBLE
                binding.allLightsOnlyCheckboxUpgrade.visibility = View.VISIBLE
                binding.allLightsPitchesUpgrade.visibility = View.VISIBLE
                binding.createPaletteSetting.setPremium(true)
                binding.colormixingSetting.setPremium(true)
                binding.allLightsOnlySetting.setPremium(true)
                binding.allLightsPitchesSetting.setPremium(true)
                binding.createPaletteSettingContainer.setPremium(true)
                binding.colormixingSettingContainer.setPremium(true)
                binding.allLightsOnlySettingContainer.setPremium(true)
                binding.allLightsPitchesSettingContainer.setPremium(true)
            }
        })

        // Lights x Pitch Classes
        val hueLightsPaletteHandler = PaletteLongClickHandler { light, pcList ->
            labViewModel.updatePitchClasses(light, pcList)
        }
        // A long click sends the light and its pitch class list to updatePitchClasses; the adapter
        // also gets paletteColors through its property from the observer further down.
        val hueLightPalettePitchClassesAdapter = LightXPitchClassesAdapter(hueLightsPaletteHandler)
        binding.lightsXPitchClassesList.adapter = hueLightPalettePitchClassesAdapter

        // All Lights Only
        val hueLightsOnlyHandler = ItemClickHandler { light ->
            labViewModel.toggleAllLightsOnly(light)
        }
        // Tapping a light toggles it through toggleAllLightsOnly; the view model holds the result.
        val hueLightsOnlyAdapter = AllLightsOnlyAdapter(hueLightsOnlyHandler)
        binding.allLightsOnlyList.adapter = hueLightsOnlyAdapter

        // One observer feeds the same light list to both adapters; a null list is skipped, so both
        // keep their previous contents.
        labViewModel.hueLights.observe(viewLifecycleOwner, Observer { hueLightList ->
            hueLightList?.let {
                hueLightPalettePitchClassesAdapter.submitList(hueLightList)
                hueLightsOnlyAdapter.submitList(hueLightList)
            }
        })

        // All Lights Pitches
        val allLightsPitchesHandler = IntClickHandler {
            // it is the tapped position. The list is flipped in place, so submitting it again as
            // the same instance would not be diffed, and notifyItemChanged is what redraws the
            // row. For example, position 3 going from true to false is written to the list and
            // then redrawn. The value must already be set, or the !! throws.
            val data = labViewModel.tempAllLightsPitches.value!!
            data[it] = !data[it]
            labViewModel.tempAllLightsPitches.value = data
            binding.allLightsPitchesList.adapter!!.notifyItemChanged(it)
        }

        val allLightsPitchesAdapter = AllLightsPitchesAdapter(allLightsPitchesHandler)
        binding.allLightsPitchesList.adapter = allLightsPitchesAdapter

        // Each new selection list from the view model replaces the adapter's list.
        labViewModel.tempAllLightsPitches.observe(viewLifecycleOwner, Observer { selectionList ->
            allLightsPitchesAdapter.submitList(selectionList)
        })

        // The validate button is shown and enabled only while hasChanges is true.
        labViewModel.hasChanges.observe(viewLifecycleOwner, Observer { hasChanges ->
            binding.allLightsPitchesValidate.visibility =
                if (hasChanges) View.VISIBLE else View.INVISIBLE
            binding.allLightsPitchesValidate.isEnabled = hasChanges
        })

        // The value arrives once the view lifecycle starts, after the listener below is attached,
        // so restoring a state that differs from the layout default also runs that listener and
        // its updateLightsXPitchesSetting call. A null value leaves the checkbox as inflated.
        labViewModel.canSave.observeOnce(viewLifecycleOwner) { isEnabled ->
            if (isEnabled != null) {
                binding.allLightsOnlyCheckbox.isChecked = isEnabled
                // Uses the same checked and unchecked string pair as the listener, so the restored
                // label matches a user toggle.
                val enabled =
                    if (isEnabled) resources.getString(R.string.all_lights_only_checkbox_checked) else resources.getString(
                        R.string.all_lights_only_checkbox_unchecked
                    )
                binding.allLightsOnlyCheckbox.text = enabled
            }
        }

        // Stores the new setting first, then relabels the box with the string for the new state.
        binding.allLightsOnlyCheckbox.setOnCheckedChangeListener { _, isChecked ->
            labViewModel.updateLightsXPitchesSetting(
                isChecked
            )

            val enabled =
                if (isChecked) resources.getString(R.string.all_lights_only_checkbox_checked) else resources.getString(
                    R.string.all_lights_only_checkbox_unchecked
                )
            binding.allLightsOnlyCheckbox.text = enabled
        }

        // Pallet Colors
        labViewModel.paletteColors.observe(viewLifecycleOwner, Observer { colors ->
            hueLightPalettePitchClassesAdapter.paletteColors = colors
        })

        // Palette Color X Lights
        val paletteMixingColors =
            PairClickHandler { position: Int, color: Int ->
                ColorPickerDialogBuilder.with(context, R.style.ColorPickerDialogTheme)
                    .setTitle(resources.getString(R.string.color_picker_choose))
                    .initialColor(color)
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorChangedListener { }
                    .setPositiveButton(
                        resources.getString(R.string.color_picker_ok),
                        ColorPickerCallback(PaletteFragmentHolder(this, binding), position)
                    )
                    .setNegativeButton(
                        resources.getString(R.string.color_picker_cancel)
                    ) { _, _ -> }
                    .showAlphaSlider(false)
                    .build()
                    .show()
            }

        // Tapping a palette colour opens a flower-wheel picker starting at that colour, with
        // density 12 and no alpha slider. The colour-changed listener is empty, so moving the
        // wheel changes nothing; only the OK button, through ColorPickerCallback with the tapped
        // position, applies the pick, and cancel just closes the dialog.
        val paletteColorsAdapter = PaletteAdapter(paletteMixingColors)
        binding.createPaletteColors.adapter = paletteColorsAdapter

        // A null holder is skipped, so the adapter keeps its previous colours.
        labViewModel.paletteColorsHolder.observe(viewLifecycleOwner, Observer { colorsHolder ->
            colorsHolder?.let {
                paletteColorsAdapter.submitList(colorsHolder)
            }
        })
        // Posted through scope so that cancelling the job's children in onDestroyView discards it.
        labViewModel.coverUri.observe(viewLifecycleOwner, object: Observer<String?>{
            // A null URI is ignored. Each non-null value launches its own coroutine on the main
            // thread, and LabelObserver hands the fragment and the current binding to
            // CoverImageApplier.
            override fun onChanged(s: String?) {
                if (s != null) {
                    scope.launch {
                        CoverImageApplier(LabelObserver(this@LabFragment, binding), s).invoke()
                    }
                }
            }
        })

        // editText is null when the input layout has no inner field, and then no watcher is added.
        binding.createPaletteLabelInput.editText?.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
                                       count: Int) {
                val str = s.toString()
                // Only names of at most 12 characters that are not exactly "track cover" are
                // stored; typing a 13th character leaves the stored 12-character name unchanged.
                // Clearing the field in the savedMessage observer also passes this check and
                // resets paletteNameHolder.
                if (str.length <= 12 && str != "track cover") {
                    labViewModel.paletteNameHolder.value = str
                }
            }

        })

        // A non-null message closes the keyboard, drops focus, clears the name field and then
        // shows the message as a short toast.
        labViewModel.savedMessage.observe(viewLifecycleOwner, object: Observer<String> {
            override fun onChanged(s: String?) {
                s?.let {
                    // The observer runs only while the view lifecycle is active, so the fragment
                    // is attached and requireContext returns.
                    val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(binding.createPaletteLabelInput.windowToken,0)
                    binding.createPaletteLabelInput.editText?.clearFocus()
                    binding.createPaletteLabelInput.editText?.setText("")

                    Toast.makeText(context,s, Toast.LENGTH_SHORT).show()
                }
            }
        })

        // Mirrors the canSave block for the colour mixing checkbox: it is set once from the stored
        // value after the listener below is attached, so a change from the layout default also
        // runs updateColorMixing.
        labViewModel.saveEnabled.observeOnce(viewLifecycleOwner) { isChecked ->
            if (isChecked != null) {
                binding.colormixingCheckbox.isChecked = isChecked
                val enabled =
                    if (isChecked) resources.getString(R.string.colormixing_checkbox_checked) else resources.getString(
                        R.string.colormixing_checkbox_unchecked
                    )
                binding.colormixingCheckbox.text = enabled
            }
        }

        // Stores the choice through updateColorMixing, then relabels the box.
        binding.colormixingCheckbox.setOnCheckedChangeListener { _, isChecked ->

            labViewModel.updateColorMixing(isChecked)
            val enabled =
                if (isChecked) resources.getString(R.string.colormixing_checkbox_checked) else resources.getString(
                    R.string.colormixing_checkbox_unchecked
                )
            binding.colormixingCheckbox.text = enabled
        }
        labViewModel.progress.observe(viewLifecycleOwner, object : Observer<Float?> {

            override fun onChanged(progress: Float?) {
                // No value until the settings row is stored.
                if (progress == null) return
                // The stored progress is mapped from the 0.01 to 0.99 range to the slider's 1 to
                // 99 range. The result must lie within the slider's valueFrom and valueTo range,
                // or the Material Slider throws; the text shows the same number truncated by
                // toInt.
                binding.colormixingSlider.value = roundedLerp(0.01f, 0.99f, 1.0f, 99.0f, progress)
                binding.colormixingText.text =
                    resources.getString(R.string.colormixing_setting_selected).format(
                        roundedLerp(0.01f, 0.99f, 1.0f, 99.0f, progress).toInt()
                    )
            }

        })

        // The floating label is hidden; colormixingText shows the value instead.
        binding.colormixingSlider.labelBehavior = LabelFormatter.LABEL_GONE

        // The threshold is written once per drag, at release, not on every step of the slider.
        binding.colormixingSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {

            // Whole-number slider value at the start of the current touch; it is held in this
            // listener instance.
            var oldValue: Int? = null

            override fun onStartTrackingTouch(slider: Slider) {
                oldValue = slider.value.toInt()
            }

            override fun onStopTrackingTouch(slider: Slider) {
                val newValue = slider.value.toInt()
                // Only whole-number parts are compared: a drag from 42.3 to 42.8 reads 42 both
                // times and writes nothing. Otherwise the float value, not the truncated one, is
                // mapped back with the two ranges swapped and stored.
                if (oldValue == null || newValue != oldValue) {
                    val progress = roundedLerp(1.0f, 99.0f, 0.01f, 0.99f, slider.value)
                    labViewModel.updateMixingThreshold(progress)
                }

            }

        })

        // Runs for drags and for values set in code, including the set from the progress observer,
        // so the text always tracks the slider, truncated to an integer.
        binding.colormixingSlider.addOnChangeListener { _, value, _ ->
            binding.colormixingText.text =
                resources.getString(R.string.colormixing_setting_selected).format(
                    value.toInt()
                )
        }

        // Navigation to LabFragmentPalettesMemory
        binding.createPaletteSeeAllBtn.setOnClickListener(PalettesMemoryClickListener)

        // The root belongs to the binding created above, which every listener and observer here
        // refers to.
        return binding.root
    }

    /**
     * A stateless singleton, so one instance serves every view; it finds the NavController from
     * the clicked view and runs the action with no arguments and no navigation options.
     */
    object PalettesMemoryClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            view.findNavController()
                .navigate(
                    R.id.action_labFragment_to_palettesMemoryFragment, null, null
                )
        }
    }

    companion object {
        val defaultIndex = 0
    }

    // The screen and its views, for the cover shown in the cover button.
    class LabelObserver(fragment: LabFragment, binding: FragmentLabBinding) : PaletteFragmentHolder(fragment, binding)

    /**
     * Runs when the view is destroyed while the fragment itself can remain; cover coroutines that
     * already finished are unaffected.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        job.cancelChildren()
    }
}
