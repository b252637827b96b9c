/*
 * A custom view that turns horizontal drags into a three-step ScanLevel intensity change and
 * treats short taps as clicks, passing each to the callback holders set through setListenerOnSwipe
 * and setListenerOnClick. strobeIndex is the shared state: the two sequences move it, and onDraw
 * picks the icon from it. When strobeEnabled is true, onDraw also draws a second icon set with a
 * different tint. Both listeners are lateinit and are read on ACTION_UP, so they must be set
 * before the first finger lift.
 */
package xyz.fenvonia.flux.party.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.hue.effect.ScanLevel
import app.party.strobe.EffectCallbackHolder
import app.party.strobe.VoidCallbackHolder
import kotlin.math.abs
import xyz.fenvonia.flux.R

class StrobeButton(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {

    var downX : Float = 0f
    var touchX : Float = 0f

    var strobeEnabled : Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    lateinit var listenerOnClick: VoidCallbackHolder
    lateinit var listenerOnSwipe: EffectCallbackHolder

    fun setListenerOnClick(listener: () -> Unit) {
        listenerOnClick = VoidCallbackHolder(listener)
    }

    fun setListenerOnSwipe(listener: (ScanLevel) -> Unit) {
        listenerOnSwipe = EffectCallbackHolder(listener)
    }

    /**
     * The plain icons are tinted with primaryColor, while the enabled set below uses ff_over_bg.
     */
    private val lowDrawable : Drawable? =
        ContextCompat.getDrawable(context, R.drawable.ic_strobe_low)?.also {it.setTint(context.getColor(R.color.primaryColor))}
    private val mediumDrawable : Drawable? =
        ContextCompat.getDrawable(context, R.drawable.ic_strobe_medium)?.also {it.setTint(context.getColor(R.color.primaryColor))}
    private val highDrawable: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.ic_strobe_high)?.also {it.setTint(context.getColor(R.color.primaryColor))}

    private val lowEnabledDrawable : Drawable? =
        ContextCompat.getDrawable(context, R.drawable.ic_strobe_low_enabled)?.also {it.setTint(context.getColor(R.color.ff_over_bg))}
    private val mediumEnabledDrawable: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.ic_strobe_medium_enabled)?.also {it.setTint(context.getColor(R.color.ff_over_bg))}
    private val highEnabledDrawable: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.ic_strobe_high_enabled)?.also {it.setTint(context.getColor(R.color.ff_over_bg))}

    val strobeIntensities = arrayOf(ScanLevel.LOW, ScanLevel.MEDIUM, ScanLevel.HIGH)
    /**
     * Starts at 1, which is MEDIUM, and stays within 0..2 because both sequences clamp the index
     * before reading the array.
     */
    var strobeIndex = 1

    // Each iteration steps one intensity up (staying at the highest) and yields it
    private val increaseIntensityFlow: Sequence<ScanLevel> = sequence {
        // A sequence builder reruns its block for each new iterator, so every take(1).toList()
        // call runs this once and moves the index by at most one step.
        if (strobeIndex < strobeIntensities.lastIndex) strobeIndex++
        yield(strobeIntensities[strobeIndex])
    }

    // Each iteration steps one intensity down (staying at the lowest) and yields it
    private val decreaseIntensityFlow: Sequence<ScanLevel> = sequence {
        if (strobeIndex > 0) strobeIndex--
        yield(strobeIntensities[strobeIndex])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The return value of super is ignored; the handling below decides the result.
        super.onTouchEvent(event)
        if (event == null) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                // Returning true claims the gesture; without it, the view would not receive the
                // matching ACTION_UP.
                return true
            }

            MotionEvent.ACTION_UP -> {
                touchX = event.x
                val diff = touchX - downX
                // A drag of more than 50 px changes the intensity, one under 30 px counts as a
                // click, and one from 30 to 50 px fires nothing. For example, a press at 100 and
                // release at 170 gives diff 70 and raises MEDIUM to HIGH, while a release at 140
                // gives 40 and fires nothing.
                if (abs(diff) > 50f) {
                    val intensity =
                        if (diff > 0) increaseIntensityFlow.take(1).toList()[0]
                        else decreaseIntensityFlow.take(1).toList()[0]
                    listenerOnSwipe.callback.onStrobeSwipe(intensity)
                }

                else if (abs(diff) < 30f) {
                    listenerOnClick.callback.onStrobeClick()
                }

                // Redraws the view so the icon matches the new strobeIndex.
                invalidate()
                return true
            }
        }
        return false
    }




    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas == null) return

        // When enabled, the enabled icon is drawn first, and the plain icon for the same level is
        // then drawn over it.
        if(strobeEnabled) {
            when(strobeIntensities[strobeIndex]) {
                ScanLevel.LOW -> lowEnabledDrawable?.draw(canvas)
                ScanLevel.MEDIUM -> mediumEnabledDrawable?.draw(canvas)
                ScanLevel.HIGH -> highEnabledDrawable?.draw(canvas)
            }
        }

        when(strobeIntensities[strobeIndex]) {
            ScanLevel.LOW -> lowDrawable
            ScanLevel.MEDIUM -> mediumDrawable
            ScanLevel.HIGH -> highDrawable
            else -> null
        }?.draw(canvas)
    }

    /**
     * Drawables draw only inside their bounds, which start empty, so until this runs no icon
     * shows; afterwards each icon is stretched to the full view size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        lowDrawable?.setBounds(0,0,w,h)
        mediumDrawable?.setBounds(0,0,w,h)
        highDrawable?.setBounds(0, 0, w, h)

        lowEnabledDrawable?.setBounds(0, 0, w, h)
        mediumEnabledDrawable?.setBounds(0, 0, w, h)
        highEnabledDrawable?.setBounds(0, 0, w, h)
    }
}
