package xyz.fenvonia.flux.dorvivik.customviews

import android.app.Application
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingComponent
import androidx.test.core.app.ApplicationProvider
import app.dorvivik.model.ExclusionSegment
import app.ui.binding.ExclusionWaveBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.fenvonia.flux.R

// A wave row of the exclusions screen: the row binding hands the segment to the wave, which draws
// its oval at the dominant pitch, as wide as the segment is loud and as high as the row, outlined
// when excluded; the guide lines follow the row's size instead of piling up.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExclusionWaveTest {

    private fun layOut(root: View) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        root.layout(0, 0, 1200, root.measuredHeight)
    }

    @Test
    fun theRowDrawsItsSegment() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
        val root = LayoutInflater.from(context).inflate(R.layout.list_item_exclusion_wave, null, false)
        val binding = ExclusionWaveBinding(object : DataBindingComponent {}, root)
        binding.setPaletteState(ExclusionSegment(4000, "0'04", 400, 100, 200, 6, 0xFF00FF00.toInt(), true))
        binding.executePendingBindings()
        layOut(root)

        val wave = binding.waveView
        assertTrue(wave.outlined)
        assertEquals(0xFF00FF00.toInt(), wave.fillColor)
        assertEquals(RectF(496f, 6f, 704f, 194f), wave.knobRect)

        // The row is bound again to a shorter segment: the guide lines are those of the new height.
        binding.setPaletteState(ExclusionSegment(9000, "0'09", 200, 50, 100, 2, 0xFF0000FF.toInt(), false))
        binding.executePendingBindings()
        layOut(root)
        val bounds = RectF()
        wave.linePath.computeBounds(bounds, true)
        assertEquals(RectF(440f, 0f, 1000f, 100f), bounds)
        assertEquals(100f, wave.boxHeight)
        assertTrue(!wave.outlined)
    }
}
