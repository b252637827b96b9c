/*
 * Renders each Section as a RecyclerView row of sliders, a palette list and a pitch toggle list,
 * with SectionDiffCallback deciding which rows change. onCreateViewHolder inflates the
 * data-binding layout. onBindViewHolder writes the section's values into the controls and attaches
 * listener objects built from the constructor's listener holders, the holder and the row position.
 * onViewRecycled resets the row's motion layout. The shared unlocked flag and palettes list are
 * read at each bind, and unlocked decides whether the threshold and pitch controls or their
 * upgrade views show.
 */
package app.dorvivik.exclusions.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ListItemSectionBinding

import app.model.palette.ColorPalette
import app.model.pitches.AllLightsPitchListener
import app.model.color.AllLightsPitchesAdapter
import app.dorvivik.model.Section

import app.flux.util.pitchToggles

/**
 * The eight listener holders are not called here; each bind wraps them in listener objects for
 * that row.
 */
class SectionAdapter(
    private val prismifyPalettesListener: SectionListenerHolder,
    private val overallBrightnessListener: BrightnessListenerHolder,
    private val brightnessThresholdListener: ThresholdDoubleListenerHolder,
    private val allLightsThresholdListener: ThresholdListenerHolder,
    private val strobeIntensityListener: IntensityListenerHolder,
    private val strobeEnabledListener: ToggleListenerHolder,
    private val allLightsPitchesListener: IntIntListListenerHolder,
    private val lastingEffectListener: SelectionListenerHolder
) : ListAdapter<Section, RecyclerView.ViewHolder>(SectionDiffCallback() as DiffUtil.ItemCallback<Section>) {

    /**
     * Setting unlocked or palettes does not trigger a rebind, so rows already on screen keep their
     * old state until they are bound again.
     */
    var unlocked = false
    var palettes = listOf<ColorPalette>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SectionViewHolder(ListItemSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Returns the motion layout to its start progress so a reused row does not keep the previous
     * item's transition state.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) =
        (holder as SectionViewHolder).binding.sectionMotionLayout.setProgress(0f)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast cannot fail for holders made by onCreateViewHolder, which always builds a
        // SectionViewHolder.
        holder as SectionViewHolder

        val color = getItem(position)
        // These locals snapshot the properties at bind time, so the listeners and this row use the
        // values current when the row was bound.
        val prismifyPalettesListener = prismifyPalettesListener
        val overallBrightnessListener = overallBrightnessListener
        val brightnessThresholdListener = brightnessThresholdListener
        val allLightsThresholdListener = allLightsThresholdListener
        val strobeIntensityListener = strobeIntensityListener
        val strobeEnabledListener = strobeEnabledListener
        val allLightsPitchesListener = allLightsPitchesListener
        val lastingEffectListener = lastingEffectListener
        val unlocked = unlocked
        val palettes = palettes

        holder.binding.apply {
            setColor(color)
            setSelectedColor(position)
            setPaletteItem(strobeEnabledListener)
            // INVISIBLE keeps each hidden view's layout space, so the row keeps the same height in
            // both states.
            when {
                unlocked -> {
                    sectionBrightnessThresholdSlider.isEnabled = true
                    sectionBrightnessThresholdSlider.visibility = View.VISIBLE
                    sectionAllLightsThresholdSlider.isEnabled = true
                    sectionAllLightsThresholdSlider.visibility = View.VISIBLE
                    sectionAllLightsPitchesList.visibility = View.VISIBLE
                    sectionAllLightsPitchesValidate.isEnabled = true

                    sectionBrightnessThresholdUpgrade.visibility = View.INVISIBLE
                    sectionAllLightsThresholdUpgrade.visibility = View.INVISIBLE
                    sectionAllLightsPitchesListUpgrade.visibility = View.INVISIBLE
                }
                else -> {
                    sectionBrightnessThresholdSlider.isEnabled = false
                    sectionBrightnessThresholdSlider.visibility = View.INVISIBLE
                    sectionAllLightsThresholdSlider.isEnabled = false
                    sectionAllLightsThresholdSlider.visibility = View.INVISIBLE
                    sectionAllLightsPitchesList.visibility = View.INVISIBLE
                    sectionAllLightsPitchesValidate.isEnabled = false

                    sectionBrightnessThresholdUpgrade.visibility = View.VISIBLE
                    sectionAllLightsThresholdUpgrade.visibility = View.VISIBLE
                    sectionAllLightsPitchesListUpgrade.visibility = View.VISIBLE
                }
            }

            sectionOverallBrightnessSlider.run {
                // Maps brightness 0.01..1.0 onto 1..100
                val progress = app.flux.util.linearToIntFloor(0.01, 1.0, 1.0, 100.0, color.overallBrightness)
                // The mapped value is shifted down by one, so the 1..100 range lands on seek bar
                // progress 0..99.
                setProgress(progress - 1)
                setOnSeekBarChangeListener(
                    BrightnessSeekBarListener(this, holder, color, overallBrightnessListener, position)
                )
            }
            sectionBrightnessThresholdSlider.run {
                // Inverted mapping: threshold 0.0..1.0 onto 100..0
                setProgress(app.flux.util.linearToIntFloor(0.0, 1.0, 100.0, 0.0, color.brightnessThreshold))
                setOnSeekBarChangeListener(
                    ThresholdSeekBarListener(this, holder, color, brightnessThresholdListener, position)
                )
            }
            sectionAllLightsThresholdSlider.run {
                // For example, an allLightsThreshold of 150 sets the progress to 50.
                setProgress(color.allLightsThreshold - 100)
                setOnSeekBarChangeListener(
                    AllLightsSeekBarListener(this, holder, color, allLightsThresholdListener, position)
                )
            }
            sectionStrobeIntensitySlider.run {
                setProgress(color.strobeIntensity.value)
                setOnSeekBarChangeListener(
                    StrobeIntensitySeekBarListener(this, holder, color, strobeIntensityListener, position)
                )
            }
            sectionLastingEffectSlider.run {
                setProgress(color.lastingEffect)
                setOnSeekBarChangeListener(
                    LastingEffectSeekListener(this, holder, color, lastingEffectListener, position)
                )
            }
            sectionColorsList.run {
                // Each bind creates a new palette adapter that receives the same palettes list,
                // with selectedPosition set to this section's position.
                adapter = PrismifyPaletteAdapter(prismifyPalettesListener).also {
                    it.selectedPosition = position
                    it.submitList(palettes)
                }
            }
            // Both lists are built from the same pitches by separate calls, and enabled compares
            // them. It is therefore set from whether they differ when the row is bound.
            holder.currentPitches = pitchToggles(color.allLightsPitches)
            holder.previousPitches = pitchToggles(color.allLightsPitches)
            holder.binding.enabled = holder.currentPitches != holder.previousPitches
            // The pitch list shows previousPitches, and the click handler receives the holder.
            sectionAllLightsPitchesList.adapter =
                AllLightsPitchesAdapter(AllLightsPitchListener(AllLightsPitchClickHandler(holder))).also {
                    it.submitList(holder.previousPitches)
                }
            sectionAllLightsPitchesValidate.setOnClickListener(
                PitchSelectionClickListener(holder, allLightsPitchesListener, position)
            )

            // The progress is reset again here, even though onViewRecycled already resets it, so a
            // freshly created row also starts at progress 0.
            sectionMotionLayout.progress = 0f
            executePendingBindings()
        }
    }

    class SectionViewHolder(@JvmField val binding: ListItemSectionBinding) : RecyclerView.ViewHolder(binding.root) {
        @JvmField
        var currentPitches: MutableList<Boolean> = mutableListOf()
        @JvmField
        var previousPitches: MutableList<Boolean> = mutableListOf()
    }
}
