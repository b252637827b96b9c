/*
 * Binds one Section into a SectionAdapter view holder by hand, inflating list_item_section under
 * the app theme and wrapping it in SectionBinding, then works its widgets the way a user would.
 * Every listener holder appends an (index, value) pair to one shared list, so the test checks both
 * the order of the reports and the values the adapter derives from slider positions. The adapter
 * is unlocked before binding.
 */
package app.dorvivik.exclusions.ui

import android.app.Application
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingComponent
import androidx.test.core.app.ApplicationProvider
import app.dorvivik.model.Section
import app.hue.effect.ScanLevel
import app.model.palette.ColorPalette
import app.ui.binding.SectionBinding
import com.philips.lighting.hue.sdk.wrapper.entertainment.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvonia.flux.R

// One page of the sections editor: its sliders report the section's new values (brightness 0.01..1,
// inverted threshold 0..1, lasting effect 0..4) and its pitch toggles report the chosen pitches on
// validate, each with the section's index.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SectionRowTest {

    /**
     * Replays a whole drag through the listener that the shadow exposes: start, a progress change
     * flagged as coming from the user, then stop. A listener that reports on either the change or
     * the stop therefore sees a full gesture.
     */
    private fun drag(bar: SeekBar, to: Int) {
        val listener = shadowOf(bar).onSeekBarChangeListener
        listener.onStartTrackingTouch(bar)
        bar.progress = to
        listener.onProgressChanged(bar, to, true)
        listener.onStopTrackingTouch(bar)
    }

    @Test
    fun aSectionPageReportsItsEdits() {
        val edits = mutableListOf<Any>()
        val adapter = SectionAdapter(
            SectionListenerHolder { i, p -> edits.add(i to p) },
            BrightnessListenerHolder { i, v -> edits.add(i to v) },
            ThresholdDoubleListenerHolder { i, v -> edits.add(i to v) },
            ThresholdListenerHolder { i, v -> edits.add(i to v) },
            IntensityListenerHolder { i, v -> edits.add(i to v) },
            ToggleListenerHolder { i, v -> edits.add(i to v) },
            IntIntListListenerHolder { i, v -> edits.add(i to v) },
            SelectionListenerHolder { i, v -> edits.add(i to v) }
        )
        adapter.unlocked = true
        // All 12 pitch classes map to pure red; the palette only has to be bindable.
        val palette = ColorPalette(1, "Red", (0..11).associateWith { listOf(Color(1.0, 0.0, 0.0)) }, false, false)
        // Brightness starts at 0.5, threshold at 0.25, lasting effect at 2 and pitches at 0 and 4,
        // so each move below reports a value that differs from the bound one.
        adapter.submitList(listOf(Section("s0", 0, 4000, 120, palette, ScanLevel.MEDIUM, false, 150, 0.25, 0.5, listOf(0, 4), 2,
            true, true, true, true, true, true, true, true)))
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
        val binding = SectionBinding(object : DataBindingComponent {}, LayoutInflater.from(context).inflate(R.layout.list_item_section, null, false))
        val holder = SectionAdapter.SectionViewHolder(binding)
        // Binding at position 0 is why every reported pair below carries index 0.
        adapter.onBindViewHolder(holder, 0)

        drag(binding.sectionOverallBrightnessSlider, 74)
        drag(binding.sectionBrightnessThresholdSlider, 40)
        drag(binding.sectionLastingEffectSlider, 3)
        // Progress 74 gives 0.01 + 74 × 0.01 = 0.75, progress 40 on the inverted threshold gives 1
        // − 0.40 = 0.6, and lasting effect progress 3 is reported as 3.
        assertEquals(listOf(0 to 0.75, 0 to 0.6, 0 to 3), edits)

        // Pitch 7 is added to C and E: the validate button is enabled and sends the three.
        PitchToggleAction(holder).invoke(7)
        // The toggle by itself reports nothing; it only enables the validate button, which sends
        // the whole selection.
        assertTrue(binding.enabled)
        binding.sectionAllLightsPitchesValidate.performClick()
        // The new pitch is added after the bound 0 and 4, so the list keeps the bound order with 7
        // last.
        assertEquals(0 to listOf(0, 4, 7), edits.last())
    }
}
