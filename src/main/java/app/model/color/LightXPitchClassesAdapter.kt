package app.model.color

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemLightXPitchClassesBinding
import app.hue.model.HueLight
import xyz.fenvonia.flux.R

/**
 * Adapter for lights with their pitch classes, shown in a nested list.
 */
class LightXPitchClassesAdapter internal constructor(private val clickListener: LightXPitchClassesClickListener) :
    ListAdapter<HueLight, LightXPitchClassesAdapter.LightXPitchClassesViewHolder>(PaletteItemDiff()) {

    /**
     * Shared by every row's nested adapter, which indexes it by pitch position, so set it before
     * rows bind and give it an entry per pitch class.
     */
    var colors: List<Int> = emptyList()

    // The screen's name for colors.
    var paletteColors: List<Int>
        get() = colors
        set(value) { colors = value }

    /**
     * Bind a light item to the views, and its pitch classes and the colors to the nested adapter.
     */
    override fun onBindViewHolder(holder: LightXPitchClassesViewHolder, position: Int) {
        val viewModel = clickListener
        val item = getItem(position)
        val color = colors
        with(holder) {

            // original pitch classes, compared with the edited copy to enable the button
            originalPitches = item.pitchClasses
            // A new list, so edits to currentPitches leave item.pitchClasses unchanged.
            currentPitches = originalPitches.toMutableList()

            with(binding) {

                light = item
                this.viewModel = viewModel
                pitchClasses = currentPitches
                // Always false at bind time, since the copy was just made equal to the original.
                buttonEnabled = originalPitches != currentPitches

                pitchClassesList.apply {

                    // no need animations for nested recyclerview
                    itemAnimator = null
                    // A new nested adapter on every bind, with its click action built around this
                    // holder rather than a position.
                    adapter = PitchClassesAdapter(
                        IntClickListenerHolder(PitchToggleAction(holder))
                    ).apply {
                        submitList(currentPitches)
                        this.colors = color
                    }
                }

                executePendingBindings()
            }

        }

    }

    /**
     * Show XML layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LightXPitchClassesViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: ListItemLightXPitchClassesBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.list_item_light_x_pitch_classes, parent, false
        )
        return LightXPitchClassesViewHolder(binding)
    }

    /**
     * Per-row edit state; every bind resets both lists from the item, so changes in currentPitches
     * are discarded when the row is rebound.
     */
    class LightXPitchClassesViewHolder(val binding: ListItemLightXPitchClassesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var originalPitches: List<Boolean> = emptyList()
        var currentPitches: MutableList<Boolean> = mutableListOf()
    }

}
