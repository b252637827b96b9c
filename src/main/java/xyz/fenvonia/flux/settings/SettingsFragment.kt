/*
 * Builds a settings screen whose sliders, number picker, radio group and three lists read from and
 * write to a SettingsViewModel, with a BillingViewModel deciding which controls are usable. Each
 * slider follows the same loop: a SliderValueObserver pushes the stored value into the slider, a
 * SliderChangeListener rewrites the label on every move, and a touch listener writes back to the
 * ViewModel only when a drag ends. The delay value is shown both on a slider and on a NumberPicker
 * whose rows are offset by 4000, and either control can write it. The lights list can be reordered
 * by dragging, which swaps the ViewModel's list in place and saves the order when the drag
 * finishes.
 */
package xyz.fenvonia.flux.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.Slider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.fenvonia.flux.R
import app.billing.viewmodel.BillingViewModel
import app.billing.db.PremiumStatus
import xyz.fenvonia.flux.databinding.FragmentSettingsBinding
import app.hue.effect.ScanLevel
import app.hue.model.HueLight
import app.ui.divider.DividerDecoration
import app.party.model.PackagePresets
import app.party.model.PackageSettings
import app.ui.listeners.ClickHandler
import xyz.fenvonia.flux.settings.adapters.LightsAdapter
import app.ui.listeners.PackageSettingsAdapter
import app.ui.listeners.UserSettingsAdapter
import xyz.fenvonia.flux.util.lerpClamped
import xyz.fenvonia.flux.util.observeOnce
import xyz.fenvonia.flux.util.roundedLerpFloat
import app.settings.viewmodel.*
import xyz.fenvonia.flux.lab.setPremium
import java.lang.reflect.Method
import java.util.Collections

class SettingsFragment : Fragment() {

    /**
     * Scoped to this fragment, not the activity, so a new instance is made for each fragment
     * instance and is not shared with other screens.
     */
    private val subscriptionViewModel: BillingViewModel by lazy {
        ViewModelProvider(this).get(BillingViewModel::class.java)
    }

    /**
     * Public because PickerScrollListener and the layout, through binding.fragment, reach it.
     * requireNotNull throws if this is first read while the fragment has no activity.
     */
    val settingsViewModel: SettingsViewModel by lazy {
        val activity = requireNotNull(activity)
        ViewModelProvider(this, SettingsViewModel.ViewModelFactory(activity.application)).get(SettingsViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentSettingsBinding = FragmentSettingsBinding.inflate(inflater)
        // The binding is tied to the fragment's lifecycle, while every observe call below uses
        // viewLifecycleOwner, so those observers stop when the view is destroyed.
        binding.lifecycleOwner = this

        binding.settings = settingsViewModel
        binding.fragment = this

        val packageSettingsClickHandler = ClickHandler {
            settingsViewModel.setPackageSettings(it)
        }
        val packageSettingsAdapter = PackageSettingsAdapter(packageSettingsClickHandler)
        // The preset list is fixed, so it is assigned once here instead of being observed.
        packageSettingsAdapter.items = PackagePresets.presets
        packageSettingsAdapter.notifyDataSetChanged()
        binding.packagesList.adapter = packageSettingsAdapter

        // Runs on every billing state change and can disable or hide the sliders set up below,
        // whatever order the values arrive in.
        subscriptionViewModel.state.observe(viewLifecycleOwner, PremiumStateObserver(binding, packageSettingsAdapter))

        // audibleThreshold feeds index 3, which drives brightnessSlider, and the touch listener
        // below writes back through updateBrightnessThreshold, so keep both indexes and both calls
        // in step when changing this pairing.
        settingsViewModel.audibleThreshold.observe(viewLifecycleOwner, SliderValueObserver(3, this, binding))
        binding.brightnessSlider.labelBehavior = LabelFormatter.LABEL_GONE
        binding.brightnessSlider.addOnChangeListener(SliderChangeListener(3, this, binding))
        binding.brightnessSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            // Compared as a truncated Int, so a drag from 42.3 to 42.9 counts as unchanged and
            // nothing is written.
            private var lastValue: Int? = null
            override fun onStartTrackingTouch(slider: Slider) {
                lastValue = slider.value.toInt()
            }

            override fun onStopTrackingTouch(slider: Slider) {
                val value = slider.value.toInt()
                if (value != lastValue) {
                    // The bounds given here are the observer's bounds for index 3 with the pairs
                    // swapped, so a value written here should read back to the same slider
                    // position.
                    settingsViewModel.updateBrightnessThreshold(roundedLerpFloat(100f, 0f, 0f, 1f, slider.value))
                }
            }
        })

        // lightsThreshold uses index 4, and the write-back below uses updateOverallBrightness with
        // the bounds that SliderValueObserver swaps for the same index.
        settingsViewModel.lightsThreshold.observe(viewLifecycleOwner, SliderValueObserver(4, this, binding))
        binding.overallBrightnessSlider.labelBehavior = LabelFormatter.LABEL_GONE
        binding.overallBrightnessSlider.addOnChangeListener(SliderChangeListener(4, this, binding))
        binding.overallBrightnessSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            private var lastValue: Int? = null
            override fun onStartTrackingTouch(slider: Slider) {
                lastValue = slider.value.toInt()
            }

            override fun onStopTrackingTouch(slider: Slider) {
                val value = slider.value.toInt()
                if (value != lastValue) {
                    settingsViewModel.updateOverallBrightness(roundedLerpFloat(1f, 100f, 0.01f, 1f, slider.value))
                }
            }
        })

        settingsViewModel.strobeIntensity.observe(viewLifecycleOwner, SliderValueObserver(5, this, binding))
        binding.lastingEffectSlider.labelBehavior = LabelFormatter.LABEL_GONE
        binding.lastingEffectSlider.addOnChangeListener(SliderChangeListener(5, this, binding))
        // The Float comparison means any fractional change counts, unlike the Int-tracked
        // brightness sliders.
        binding.lastingEffectSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            private var lastValue: Float? = null
            override fun onStartTrackingTouch(slider: Slider) {
                lastValue = slider.value
            }

            override fun onStopTrackingTouch(slider: Slider) {
                val value = slider.value
                if (value != lastValue) {
                    // The raw slider value is stored unchanged; SliderValueObserver index 5 reads
                    // it back without conversion.
                    settingsViewModel.updateLastingEffect(slider.value)
                }

            }
        })

        // minBrightness drives allLightsSlider through index 0, and the value is passed straight
        // to updateAllLightsThreshold with no scaling.
        settingsViewModel.minBrightness.observe(viewLifecycleOwner, SliderValueObserver(0, this, binding))
        binding.allLightsSlider.labelBehavior = LabelFormatter.LABEL_GONE
        binding.allLightsSlider.addOnChangeListener(SliderChangeListener(0, this, binding))
        binding.allLightsSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            private var lastValue: Float? = null
            override fun onStartTrackingTouch(slider: Slider) {
                lastValue = slider.value
            }

            override fun onStopTrackingTouch(slider: Slider) {
                val value = slider.value
                if (value != lastValue) {
                    settingsViewModel.updateAllLightsThreshold(slider.value)
                }
            }
        })

        // DelayObserver sets both the slider and the picker; the slider change also fires
        // DelaySliderListener, which sets the picker to the same value again.
        settingsViewModel.maxDelay.observe(viewLifecycleOwner, DelayObserver(binding))
        binding.delaySlider.labelBehavior = LabelFormatter.LABEL_GONE
        binding.delaySlider.addOnChangeListener(DelaySliderListener(binding))
        binding.delaySlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            private var lastValue: Float? = null
            override fun onStartTrackingTouch(slider: Slider) {
                lastValue = slider.value
            }

            override fun onStopTrackingTouch(slider: Slider) {
                val value = slider.value
                if (value != lastValue) {
                    // One of two ways to write the delay; PickerScrollListener writes it too, and
                    // both send the same unoffset value.
                    settingsViewModel.updateDelay(slider.value)
                }
            }
        })

        // The picker's 0 to 8000 rows stand for delays from -4000 to 4000, so every read subtracts
        // 4000 and every write adds it.
        binding.delayPicker.minValue = 0
        binding.delayPicker.maxValue = 8000

        binding.delayPicker.setFormatter(DelayFormatter(binding.delayPicker))
        // Calls the picker's hidden changeValueByOne(true) through reflection; failures are ignored.
        try {
            // getDeclaredMethod searches only the exact runtime class of the picker, not its
            // superclasses, so a subclass or a platform without this method lands in the empty
            // catch.
            var m: Method = binding.delayPicker.javaClass.getDeclaredMethod("changeValueByOne", Boolean::class.java)
            m.isAccessible = true
            m.invoke(binding.delayPicker, true)
        } catch (e: Exception) {
        }

        // Picker changes are sent only when scrolling stops, not on each value change.
        binding.delayPicker.setOnScrollListener(PickerScrollListener(binding.delayPicker, this))

        // brightness feeds index 1, which drives audibleSlider; the write-back below goes through
        // updateAudibleThreshold.
        settingsViewModel.brightness.observe(viewLifecycleOwner, SliderValueObserver(1, this, binding))
        binding.audibleSlider.labelBehavior = LabelFormatter.LABEL_GONE
        binding.audibleSlider.addOnChangeListener(SliderChangeListener(1, this, binding))
        binding.audibleSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            private var lastValue: Int? = null
            override fun onStartTrackingTouch(slider: Slider) {
                lastValue = slider.value.toInt()
            }

            override fun onStopTrackingTouch(slider: Slider) {
                val value = slider.value.toInt()
                if (value != lastValue) {
                    // The four bounds are those that SliderValueObserver index 1 uses, with the
                    // pairs swapped, and the last flag differs (true here, false there).
                    settingsViewModel.updateAudibleThreshold(lerpClamped(0f, 100f, 0f, -60f, slider.value, true))
                }
            }
        })

        // strobe uses index 2. It is stored as the slider value divided by 1000 and shown
        // multiplied by 1000, so a slider at 250 stores 0.25, which reads back as 250.
        settingsViewModel.strobe.observe(viewLifecycleOwner, SliderValueObserver(2, this, binding))
        binding.durationSlider.labelBehavior = LabelFormatter.LABEL_GONE
        binding.durationSlider.addOnChangeListener(SliderChangeListener(2, this, binding))
        binding.durationSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            private var lastValue: Float? = null
            override fun onStartTrackingTouch(slider: Slider) {
                lastValue = slider.value
            }

            override fun onStopTrackingTouch(slider: Slider) {
                val value = slider.value
                if (value != lastValue) {
                    settingsViewModel.updateDurationThreshold(slider.value / 1000)
                }

            }
        })

        val lightsAdapter = LightsAdapter()
        binding.lightsList.adapter = lightsAdapter
        // The !! throws at view creation if the drawable cannot be loaded.
        val divider = ContextCompat.getDrawable(requireContext(), R.drawable.ic_triangle_right)!!
        binding.lightsList.addItemDecoration(DividerDecoration(divider))

        // The drag flags allow all four directions, so items can move across columns in a grid as
        // well as up and down; swipe flags are 0.
        val simpleCallback = object: ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END, 0) {

            // With long-press drag off, a drag begins only when code calls startDrag on the
            // helper, which the adapter can reach through differ below.
            override fun isLongPressDragEnabled(): Boolean {
                return false
            }

            // Mutates the ViewModel's list in place and moves the row now; the new order is saved
            // only in clearView, after the drag ends.
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                (recyclerView.adapter as LightsAdapter).apply {
                    val from = viewHolder.bindingAdapterPosition
                    val to = target.bindingAdapterPosition

                    if (from < to) {
                        for (i in from until to) {
                            val next = i + 1
                            // Walking adjacent swaps moves the dragged item and shifts the rest by
                            // one: from 1 to 3 swaps (1,2) then (2,3), so the old items at 2 and 3
                            // end at 1 and 2. The !! throws if the lights list is null.
                            Collections.swap(settingsViewModel.lights.value!!, i, next)
                        }
                    } else {
                        // Mirror case: from 3 to 1 swaps (3,2) then (2,1), so the dragged item
                        // ends at 1 and the others move down one place.
                        for (i in from downTo to + 1) {
                            val next = i - 1
                            Collections.swap(settingsViewModel.lights.value!!, i, next)
                        }
                    }

                    notifyItemMoved(from, to)
                }
                // Returning true tells ItemTouchHelper the move was made, so it keeps reporting
                // moves as the drag continues.
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Swiping is disabled for this list.
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                // Tints the dragged item's image while it is held; clearView restores
                // primaryColor. The cast throws if the list holds any other ViewHolder type.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    (viewHolder as app.ui.listeners.LightItemAdapter.LightViewHolder).binding.lightImg.imageTintList = ContextCompat.getColorStateList(viewHolder.itemView.context, R.color.ff_over_bg)
                }
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                // Called once per finished drag, after all onMove swaps, so the saved order
                // reflects the final position.
                settingsViewModel.updateLightsOrder()
                (viewHolder as app.ui.listeners.LightItemAdapter.LightViewHolder).binding.lightImg.imageTintList = ContextCompat.getColorStateList(viewHolder.itemView.context, R.color.primaryColor)
            }
        }
        // Attaching the helper makes it handle touches on lightsList; the same instance is handed
        // to the adapter on the next step.
        val touchHelper = ItemTouchHelper(simpleCallback).apply {
            attachToRecyclerView(binding.lightsList)
        }
        lightsAdapter.differ = touchHelper

        settingsViewModel.lights.observe(viewLifecycleOwner, LightsObserver(lightsAdapter))
        // StrobeModeObserver is passed to the observeOnce helper instead of observe.
        settingsViewModel.selectedScene.observeOnce(viewLifecycleOwner, StrobeModeObserver(binding))

        val userSettingsAdapter = UserSettingsAdapter(
            openModalListener = { index: Int ->
                findNavController().takeIf {
                    // NavController.navigate throws when the action is not valid from the current
                    // destination, so a second tap after navigation has started is dropped here.
                    it.currentDestination?.id == R.id.settingsFragment
                }?.apply {
                    navigate(
                        R.id.action_settingsFragment_to_customSettingsDialogFragment,
                        Bundle().apply {
                            // The dialog reads the row index under the "index" key.
                            putInt("index", index)
                        }
                    )
                }
            },
            addUserSettingsListener = { settingsViewModel.addNewUserSettings() }
        )

        binding.userSettingsList.adapter = userSettingsAdapter

        settingsViewModel.appPackages.observe(viewLifecycleOwner, UserSettingsObserver(userSettingsAdapter))

        return binding.root
    }

    /**
     * Holds the picker so it can tell which row is selected. The selected row uses a string
     * resource with the delay; other rows show the bare number. Example: row 4250 shows 250, row 0
     * shows -4000.
     */
    private class DelayFormatter(val picker: NumberPicker) : NumberPicker.Formatter {

        override fun format(value: Int): String {

            val formatted = value - 4000
            // picker.value is read on each format call, so the selected row's label follows the
            // picker as it changes.
            val string = if (value == picker.value) {
                picker.resources.getString(R.string.delay_setting_selected).format(formatted)
            } else {
                formatted.toString()
            }
            return string
        }
    }

    private class DelaySliderListener(val binding: FragmentSettingsBinding) : Slider.OnChangeListener {
        override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
            // toInt truncates toward zero before the offset: a slider at -120.7 sets the picker to
            // 3880, and at 250.9 to 4250.
            val formatted = value.toInt() + 4000
            binding.delayPicker.value = formatted
        }

    }

    /**
     * Public so the layout can call it through binding.fragment. Only a button that is now checked
     * is handled, and an unknown id selects nothing.
     */
    fun onStrobeModeClicked(view: View) {
        if (view is RadioButton) {
            // Is the button now checked?
            val checked = view.isChecked

            // Check which radio button was clicked
            if (checked) {
                when (view.getId()) {
                    R.id.strobe_low -> settingsViewModel.selectStrobeIntensity(ScanLevel.LOW)
                    R.id.strobe_medium -> settingsViewModel.selectStrobeIntensity(ScanLevel.MEDIUM)
                    R.id.strobe_high -> settingsViewModel.selectStrobeIntensity(ScanLevel.HIGH)
                }
            }
        }
    }

    /**
     * Updates only the label text and never writes to the ViewModel. The index must match the one
     * used for the same slider in onCreateView: 0 all lights, 1 audible, 2 duration, 3 brightness,
     * 4 overall brightness, 5 lasting effect. Any other index throws.
     */
    class SliderChangeListener(private val index: Int, private val fragment: Fragment, private val binding: FragmentSettingsBinding) : Slider.OnChangeListener {
        override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
            when (index) {
                0 -> {
                    // The label shows the slider value truncated, so 42.9 is shown as 42.
                    binding.allLightsText.text = fragment.resources.getString(R.string.all_lights_setting_selected).format(value.toInt())
                }
                1 -> {
                    binding.audibleText.text = fragment.resources.getString(R.string.audible_setting_selected).format(value.toInt())
                }
                2 -> {
                    binding.durationText.text =
                        fragment.resources.getString(R.string.duration_setting_selected).format(value.toInt())
                }
                3 -> {
                    binding.brightnessText.text =
                        fragment.resources.getString(R.string.brightness_setting_selected).format(value.toInt())
                }
                4 -> {
                    binding.overallBrightnessText.text =
                        fragment.resources.getString(R.string.overall_brightness_setting_selected).format(value.toInt())
                }
                5 -> {
                    binding.lastingEffectText.text =
                        fragment.resources.getString(
                            when (value.toInt()) {
                                // Only whole values 0 to 3 get their own text. Any other value,
                                // such as 4 or -2, gets text 4; -0.5 truncates to 0 and gets text
                                // 0.
                                0 -> R.string.lasting_effect_text_0
                                1 -> R.string.lasting_effect_text_1
                                2 -> R.string.lasting_effect_text_2
                                3 -> R.string.lasting_effect_text_3
                                else -> R.string.lasting_effect_text_4
                            }
                        )
                }
                else -> throw NullPointerException()
            }
        }

    }

    /**
     * Pushes a stored value into its slider and label, using the same index rules as
     * SliderChangeListener. Setting the slider in code does not fire the touch listeners, so this
     * does not cause a write back to the ViewModel. The cast throws if a null or non-Float value
     * arrives.
     */
    class SliderValueObserver(private val index: Int, private val fragment: Fragment, private val binding: FragmentSettingsBinding) : Observer<Any?> {
        override fun onChanged(value: Any?) {
            when (index) {
                0 -> {
                    (value as Float).apply {
                        // The Material Slider rejects a value outside its range or off its step,
                        // so the stored value must fit the slider's bounds from the layout.
                        binding.allLightsSlider.value = this
                        binding.allLightsText.text = fragment.resources.getString(R.string.all_lights_setting_selected).format(this.toInt())
                    }
                }
                1 -> {
                    (value as Float).apply {

                        // Converted with the reverse of the bounds used when writing, so the
                        // slider shows a position rather than the stored value.
                        binding.audibleSlider.value = lerpClamped(0f, -60f, 0f, 100f, this, false)
                        binding.audibleText.text = fragment.resources.getString(R.string.audible_setting_selected).format(lerpClamped(0f, -60f, 0f, 100f, this, false).toInt())
                    }
                }
                2 -> {
                    (value as Float).apply {
                        // Example: a stored 0.5 sets the slider to 500 and the label to 500.
                        binding.durationSlider.value = this * 1000
                        binding.durationText.text =
                            fragment.resources.getString(R.string.duration_setting_selected).format((this * 1000).toInt())
                    }
                }
                3 -> {
                    (value as Float).apply {
                        // The converted value is computed twice, once for the slider and once for
                        // the label, with the same arguments, so both stay equal.
                        binding.brightnessSlider.value = roundedLerpFloat(0f, 1f, 100f, 0f, this)
                        binding.brightnessText.text =
                            fragment.resources.getString(R.string.brightness_setting_selected).format(roundedLerpFloat(0f, 1f, 100f, 0f, this).toInt())
                    }
                }
                4 -> {
                    (value as Float).apply {
                        binding.overallBrightnessSlider.value = roundedLerpFloat(0.01f, 1f, 1f, 100f, this)
                        binding.overallBrightnessText.text =
                            fragment.resources.getString(R.string.overall_brightness_setting_selected)
                                .format(roundedLerpFloat(0.01f, 1f, 1f, 100f, this).toInt())
                    }
                }
                5 -> {
                    (value as Float).apply {
                        // Stored and shown without conversion, matching updateLastingEffect, which
                        // receives the raw slider value.
                        binding.lastingEffectSlider.value = this
                        binding.lastingEffectText.text =
                            fragment.resources.getString(when(this.toInt()) {
                                0 -> R.string.lasting_effect_text_0
                                1 -> R.string.lasting_effect_text_1
                                2 -> R.string.lasting_effect_text_2
                                3 -> R.string.lasting_effect_text_3
                                else -> R.string.lasting_effect_text_4
                            })
                    }
                }
                else -> throw NullPointerException()
            }
        }

    }

    /**
     * A null list is ignored, so the adapter keeps its last list.
     */
    class LightsObserver(private val lightsAdapter: LightsAdapter) : Observer<List<HueLight>?> {
        override fun onChanged(lightList: List<HueLight>?) {
            lightList?.let {
                lightsAdapter.submitList(it)
            }

        }

    }
    class StrobeModeObserver(private val binding: FragmentSettingsBinding) : Observer<Int?> {
        override fun onChanged(mode: Int?) {
            // Only 0 and 1 are mapped; any other value, null included, checks the high button.
            binding.strobeGroup.check(when (mode) {
                0 -> R.id.strobe_low
                1 -> R.id.strobe_medium
                else -> R.id.strobe_high
            })

        }

    }
    class UserSettingsObserver(private val adapter: UserSettingsAdapter) : Observer<List<app.settings.db.UserSettingsSummary>> {
        override fun onChanged(list: List<app.settings.db.UserSettingsSummary>?) {
            // The list is passed on unchanged, null included.
            adapter.submitList(list)
        }

    }

    class DelayObserver(private val binding: FragmentSettingsBinding) : Observer<Float?> {
        override fun onChanged(value: Float?) {
            // Null until the party settings row exists.
            value ?: return
            binding.delaySlider.value = value
            // The same truncate-and-offset as DelaySliderListener: a stored 250.9 gives picker row
            // 4250.
            binding.delayPicker.value = value.toInt() + 4000
        }
    }

    /**
     * Switches the screen between its unlocked and locked layouts on every billing update and
     * tells the package list whether pro items are allowed.
     */
    class PremiumStateObserver(
        private val binding: FragmentSettingsBinding,
        private val adapter: PackageSettingsAdapter,
    ) : Observer<PremiumStatus> {
        override fun onChanged(status: PremiumStatus?) {
            // A null status or a status without entitled set to true both count as not entitled,
            // so the screen starts locked until billing reports otherwise.
            val shouldShowPremium = status?.entitled == true
            if (shouldShowPremium) {
                binding.apply {
                    lightsList.visibility = View.VISIBLE
                    userSettingsList.visibility = View.VISIBLE
                    brightnessSlider.isEnabled = true
                    brightnessSlider.visibility = View.VISIBLE
                    allLightsSlider.isEnabled = true
                    allLightsSlider.visibility = View.VISIBLE
                    audibleSlider.isEnabled = true
                    audibleSlider.visibility = View.VISIBLE
                    durationSlider.isEnabled = true
                    durationSlider.visibility = View.VISIBLE
                    audibleSettingsApplyBtn.isEnabled = true
                    audibleSettingsApplyBtn.visibility = View.VISIBLE
                    // INVISIBLE keeps the upgrade views' layout space, so the screen does not
                    // reflow when the state flips.
                    lightsUpgrade.visibility = View.INVISIBLE
                    userSettingsUpgrade.visibility = View.INVISIBLE
                    brightnessUpgrade.visibility = View.INVISIBLE
                    audibleUpgrade.visibility = View.INVISIBLE
                    durationUpgrade.visibility = View.INVISIBLE
                    allLightsUpgrade.visibility = View.INVISIBLE
                    audibleApplyUpgrade.visibility = View.INVISIBLE
                    premiumItem1.setPremium(false)
                    premiumItem2.setPremium(false)
                    premiumItem3.setPremium(false)
                    premiumItem4.setPremium(false)
                    premiumItem5.setPremium(false)
                    premiumItem6.setPremium(false)
                    premiumItem7.setPremium(false)
                    premiumItem8.setPremium(false)
                    premiumItem9.setPremium(false)
                    premiumItem10.setPremium(false)
                }
            } else {
                binding.apply {
                    // Disabling as well as hiding the sliders means they cannot be dragged even if
                    // another code path makes them visible.
                    lightsList.visibility = View.INVISIBLE
                    userSettingsList.visibility = View.INVISIBLE
                    brightnessSlider.isEnabled = false
                    brightnessSlider.visibility = View.INVISIBLE
                    allLightsSlider.isEnabled = false
                    allLightsSlider.visibility = View.INVISIBLE
                    audibleSlider.isEnabled = false
                    audibleSlider.visibility = View.INVISIBLE
                    durationSlider.isEnabled = false
                    durationSlider.visibility = View.INVISIBLE
                    audibleSettingsApplyBtn.isEnabled = false
                    audibleSettingsApplyBtn.visibility = View.INVISIBLE
                    lightsUpgrade.visibility = View.VISIBLE
                    userSettingsUpgrade.visibility = View.VISIBLE
                    brightnessUpgrade.visibility = View.VISIBLE
                    audibleUpgrade.visibility = View.VISIBLE
                    durationUpgrade.visibility = View.VISIBLE
                    allLightsUpgrade.visibility = View.VISIBLE
                    audibleApplyUpgrade.visibility = View.VISIBLE
                    // The locked branch passes true to setPremium on all ten items, and the
                    // unlocked branch passes false.
                    premiumItem1.setPremium(true)
                    premiumItem2.setPremium(true)
                    premiumItem3.setPremium(true)
                    premiumItem4.setPremium(true)
                    premiumItem5.setPremium(true)
                    premiumItem6.setPremium(true)
                    premiumItem7.setPremium(true)
                    premiumItem8.setPremium(true)
                    premiumItem9.setPremium(true)
                    premiumItem10.setPremium(true)
                }
            }
            adapter.hasProAccess = shouldShowPremium
            // A full refresh is needed because hasProAccess can change how every row is bound.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Holds the fragment rather than only the ViewModel, so the ViewModel is looked up when each
     * write runs.
     */
    class PickerScrollListener(private val picker: NumberPicker, private val fragment: SettingsFragment) : NumberPicker.OnScrollListener {

        override fun onScrollStateChange(view: NumberPicker?, scrollState: Int) {
            // Only the change to idle triggers a write, so a fling sends one value when it stops
            // rather than one per row.
            if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                // Reading viewLifecycleOwner throws if the view is already gone. The launched job
                // runs in the view's scope and is cancelled with the view.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    delay(300)
                    // picker.value is read after the 300 ms wait, so a scroll that ends in that
                    // window sends the newer row. Each idle event launches its own write, and the
                    // 4000 offset is removed: row 4250 stores 250.
                    fragment.settingsViewModel.updateDelay((picker.value - 4000).toFloat())
                }
            }
        }

    }

}
