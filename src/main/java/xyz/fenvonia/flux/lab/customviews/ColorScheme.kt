/*
 * Custom view that draws twelve filled triangles, each painted with the color at the same index of
 * colors. onSizeChanged rebuilds the twelve paths from the new width, and onDraw fills them in
 * order. Colors set through setColorScheme appear on the next draw. Every coordinate is a fraction
 * of the width alone, so the triangles lie inside a square whose side is the width, whatever the
 * height.
 */
package xyz.fenvonia.flux.lab.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class ColorScheme(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    /**
     * Either empty, which draws nothing, or holding at least twelve colors, since indexes 0 to 11
     * are read and any extra colors are ignored.
     */
    var colors: List<Int> = listOf()

    /**
     * One paint is reused for every triangle, and only its color changes between paths.
     */
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    /**
     * Each path holds three points, and filling a path closes it, so each one becomes a triangle.
     */
    val stripe1 = Path()
    val stripe2 = Path()
    val stripe3 = Path()
    val stripe4 = Path()
    val stripe5 = Path()
    val stripe6 = Path()
    val stripe7 = Path()
    val stripe8 = Path()
    val stripe9 = Path()
    val stripe10 = Path()
    val stripe11 = Path()
    val stripe12 = Path()

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Nothing is drawn until colors is set, and later stripes paint over earlier ones where
        // they overlap.
        if (colors.isNotEmpty() && canvas != null) {
            paint.color = colors[0]
            canvas.drawPath(stripe1, paint)
            paint.color = colors[1]
            canvas.drawPath(stripe2, paint)
            paint.color = colors[2]
            canvas.drawPath(stripe3, paint)
            paint.color = colors[3]
            canvas.drawPath(stripe4, paint)
            paint.color = colors[4]
            canvas.drawPath(stripe5, paint)
            paint.color = colors[5]
            canvas.drawPath(stripe6, paint)
            paint.color = colors[6]
            canvas.drawPath(stripe7, paint)
            paint.color = colors[7]
            canvas.drawPath(stripe8, paint)
            paint.color = colors[8]
            canvas.drawPath(stripe9, paint)
            paint.color = colors[9]
            canvas.drawPath(stripe10, paint)
            paint.color = colors[10]
            canvas.drawPath(stripe11, paint)
            paint.color = colors[11]
            canvas.drawPath(stripe12, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {

        super.onSizeChanged(w, h, oldw, oldh)
        // h is not used, so the view's height does not change the shapes, and a height below the
        // width crops the lower stripes.
        val width = w.toFloat()
        // A new size replaces the shapes of the old one.
        listOf(stripe1, stripe2, stripe3, stripe4, stripe5, stripe6, stripe7, stripe8, stripe9, stripe10, stripe11, stripe12)
            .forEach { it.reset() }

        // For a view 200 pixels wide, width is 200f and stripe1 runs through (40, 16), (60, 80)
        // and (20, 60).
        with(stripe1) {
            moveTo(0.2f * width, 0.08f * width)
            lineTo(0.3f * width, 0.4f * width)
            lineTo(0.1f * width, 0.3f * width)
        }

        with(stripe2) {
            moveTo(0.25f * width, 0.2f * width)
            lineTo(0.54f * width, 0.28f * width)
            lineTo(0.45f * width, 0.5f * width)
        }

        with(stripe3) {
            moveTo(0.65f * width, 0.08f * width)
            lineTo(0.77f * width, 0.38f * width)
            lineTo(0.5f * width, 0.22f * width)
        }

        // Stripes 4 to 6 each have a point on the right edge, where x equals width.
        with(stripe4) {
            moveTo(width, 0.09f * width)
            lineTo(width, 0.22f * width)
            lineTo(0.78f * width, 0.09f * width)
        }


        with(stripe5) {
            moveTo(width, 0.34f * width)
            lineTo(0.90f * width, 0.65f * width)
            lineTo(0.84f * width, 0.18f * width)
        }

        with(stripe6) {
            moveTo(width, 0.6f * width)
            lineTo(width, 0.94f * width)
            lineTo(0.88f * width, 0.72f * width)
        }

        with(stripe7) {
            moveTo(0.86f * width, 0.75f * width)
            lineTo(0.97f * width, width)
            lineTo(0.84f * width, width)
        }

        with(stripe8) {
            moveTo(0.82f * width, 0.59f * width)
            lineTo(0.78f * width, 0.93f * width)
            lineTo(0.62f * width, 0.75f * width)
        }

        with(stripe9) {
            moveTo(0.58f * width, 0.4f * width)
            lineTo(0.80f * width, 0.55f * width)
            lineTo(0.52f * width, 0.66f * width)
        }

        with(stripe10) {
            moveTo(0.42f * width, 0.70f * width)
            lineTo(0.7f * width, width)
            lineTo(0.48f * width, 0.98f * width)
        }

        with(stripe11) {
            moveTo(0.3f * width, 0.66f * width)
            lineTo(0.39f * width, width)
            lineTo(0.18f * width, width)
        }

        with(stripe12) {
            moveTo(0.15f * width, 0.46f * width)
            lineTo(0.27f * width, 0.6f * width)
            lineTo(0.15f * width, 0.78f * width)
        }
    }

    /**
     * invalidate redraws with the new colors. The paths keep their shapes, because onSizeChanged
     * rebuilds them only when the size changes.
     */
    fun setColorScheme(colorScheme: List<Int>) {
        colors = colorScheme
        invalidate()
        requestLayout()
    }
}
