/*
 * A custom view that fills twelve triangles, each with the matching entry of colors, and draws a
 * name label near the top. onSizeChanged rebuilds the paths from fixed fractions of the width, and
 * onDraw only fills these cached paths, so the geometry is worked out once per size and not on
 * every frame. colors and name are plain properties without redraw setters, so they must be set
 * before the first draw or followed by invalidate().
 */
package xyz.fenvonia.flux.party.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class ColorBall(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {
    private val shapePath1 = Path()
    private val shapePath2 = Path()
    private val shapePath3 = Path()
    private val shapePath4 = Path()
    private val shapePath5 = Path()
    private val shapePath6 = Path()
    private val shapePath7 = Path()
    private val shapePath8 = Path()
    private val shapePath9 = Path()
    private val shapePath10 = Path()
    private val shapePath11 = Path()
    private val shapePath12 = Path()
    private val fillPaint: Paint
    /**
     * This list must hold at least twelve entries before the view draws, because onDraw reads
     * indices 0 to 11; the empty default throws IndexOutOfBoundsException.
     */
    var colors: List<Int> = emptyList()
    var name: String = ""
    private val labelPaint : Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = 22f
    }

    /**
     * A single paint is reused for every triangle, and onDraw changes only its color between
     * drawPath calls.
     */
    init {
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
    }



    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Each path is an open three-point line; drawing it with a FILL paint closes it into a
        // triangle.
        canvas?.let { c ->

            fillPaint.color = colors[0]
            c.drawPath(shapePath1, fillPaint)

            fillPaint.color = colors[1]
            c.drawPath(shapePath2, fillPaint)

            fillPaint.color = colors[2]
            c.drawPath(shapePath3, fillPaint)

            fillPaint.color = colors[3]
            c.drawPath(shapePath4, fillPaint)

            fillPaint.color = colors[4]
            c.drawPath(shapePath5, fillPaint)

            fillPaint.color = colors[5]
            c.drawPath(shapePath6, fillPaint)

            fillPaint.color = colors[6]
            c.drawPath(shapePath7, fillPaint)

            fillPaint.color = colors[7]
            c.drawPath(shapePath8, fillPaint)

            fillPaint.color = colors[8]
            c.drawPath(shapePath9, fillPaint)

            fillPaint.color = colors[9]
            c.drawPath(shapePath10, fillPaint)

            fillPaint.color = colors[10]
            c.drawPath(shapePath11, fillPaint)

            fillPaint.color = colors[11]
            c.drawPath(shapePath12, fillPaint)



            // c.width/2 is integer division, so a width of 200 or 201 both give x = 90; for a
            // height of 300 the baseline y is 300 * 0.14 - 20 = 22.
            c.drawText(
                name,
                c.width/2 - 10f,
                (c.height * 0.14).toFloat() - 20f,
                labelPaint
            )

        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The ball is laid out on a square of the view's width
        val x = w.toFloat()
        // Because the height is ignored, a view shorter than it is wide clips the lower triangles;
        // with w = 200 and h = 150, anything below y = 150 is cut off.
        val y = w.toFloat()
        // Reset clears the paths from the previous size; without it, each resize would add a
        // second set of triangles to the same paths.
        listOf(shapePath1, shapePath2, shapePath3, shapePath4, shapePath5, shapePath6, shapePath7, shapePath8, shapePath9, shapePath10, shapePath11, shapePath12).forEach { it.reset() }

        // With w = 200, this triangle runs from (40, 16) to (60, 80) to (20, 60).
        shapePath1.apply {
            moveTo(x * 0.2f,y * 0.08f)
            lineTo(x * 0.3f, y * 0.4f)
            lineTo(x * 0.1f, x * 0.3f)

        }
        shapePath2.apply {
            moveTo(x * 0.25f, y * 0.2f)
            lineTo(x * 0.54f, y * 0.28f)
            lineTo(x * 0.45f, y * 0.5f)
        }
        shapePath3.apply {
            moveTo(x * 0.65f, y * 0.08f)
            lineTo(x * 0.77f, y * 0.38f)

            lineTo(x * 0.5f, y * 0.22f)
        }
        shapePath4.apply {
            // Triangles 4, 5 and 6 touch the right edge at x = w, and triangles 7, 10 and 11 reach
            // the bottom edge at y = w.
            moveTo(x, y * 0.09f)
            lineTo(x, y * 0.22f)

            lineTo(x * 0.78f, y * 0.09f)
        }
        shapePath5.apply {
            moveTo(x, y * 0.34f)
            lineTo(x * 0.9f, y * 0.65f)

            lineTo(x * 0.84f, y * 0.18f)
        }
        shapePath6.apply {
            moveTo(x, y * 0.6f)
            lineTo(x, y * 0.94f)

            lineTo(x * 0.88f, y * 0.72f)
        }
        shapePath7.apply {
            moveTo(x * 0.86f, y * 0.75f)
            lineTo(x * 0.97f, y)

            lineTo(x * 0.84f, y)
        }
        shapePath8.apply {
            moveTo(x * 0.82f, y * 0.59f)
            lineTo(x * 0.78f, y * 0.93f)

            lineTo(x * 0.62f, y * 0.75f)
        }
        shapePath9.apply {
            moveTo(x * 0.58f, y * 0.4f)
            lineTo(x * 0.8f, y * 0.55f)
            lineTo(x * 0.52f, y * 0.66f)
        }
        shapePath10.apply {
            moveTo(x * 0.42f, y * 0.7f)
            lineTo(x * 0.7f, y)

            lineTo(x * 0.48f, y * 0.98f)
        }
        shapePath11.apply {
            moveTo(x * 0.3f, y * 0.66f)
            lineTo(x * 0.39f, y)

            lineTo(x * 0.18f, y)
        }
        shapePath12.apply {
            moveTo(x * 0.15f, y * 0.46f)
            lineTo(x * 0.27f, y * 0.6f)

            lineTo(x * 0.15f, y * 0.78f)
        }
    }
}
