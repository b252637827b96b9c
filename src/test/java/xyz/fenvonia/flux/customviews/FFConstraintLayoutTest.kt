/*
 * Draws an FFConstraintLayout, hosted 200×200 inside a FrameLayout, into a bitmap and reads one
 * pixel, once with the premium attribute true and once false, then compares each pixel with its
 * colour resource. NATIVE graphics mode makes the Canvas paint real pixels, so the colour read
 * back is what the view drew.
 */
package xyz.fenvonia.flux.customviews

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import xyz.fenvonia.flux.R

// A section frame as a layout holds it (inside a parent, no background): its corner dots are drawn in
// the colour its premium attribute chooses.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FFConstraintLayoutTest {

    private fun cornerDotColour(premium: Boolean): Int {
        val context = RuntimeEnvironment.getApplication()
        // The attribute value is the string "true" or "false", parsed by the view as XML
        // attributes would be.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.premium, premium.toString()).build()
        val parent = FrameLayout(context)
        parent.addView(FFConstraintLayout(context, attrs), ViewGroup.LayoutParams(200, 200))
        // The parent must be measured and laid out before drawing; an unlaid view has zero size
        // and paints nothing at the sampled pixel.
        val exactly = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY)
        parent.measure(exactly, exactly)
        parent.layout(0, 0, 200, 200)
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        parent.draw(Canvas(bitmap))
        // Pixel (36, 36) is the single point compared against both colour resources.
        return bitmap.getPixel(36, 36)
    }

    @Test
    fun frameDrawsInThePremiumAttributesColours() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(context.getColor(R.color.ff_border_circle_premium), cornerDotColour(true))
        assertEquals(context.getColor(R.color.ff_border_circle), cornerDotColour(false))
    }
}
