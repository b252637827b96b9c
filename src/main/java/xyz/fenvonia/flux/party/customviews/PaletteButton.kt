/*
 * A custom view that fills twelve triangles with the same fractional layout as ColorBall, but
 * scales width and height separately and keeps a 30-pixel strip at the bottom for a fixed
 * "PALETTE" caption. colors starts as twelve greys and its setter redraws the view. The dirty flag
 * switches the caption between an off-white paint and a blue paint. onSizeChanged caches the
 * paths, and onDraw fills them in order, using one colors entry per path.
 */
package xyz.fenvonia.flux.party.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class PaletteButton(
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
    private val labelPaint : Paint
    private val highlightPaint : Paint
    /**
     * Any list assigned here needs at least twelve entries, because onDraw reads indices 0 to 11;
     * entries after the twelfth are ignored.
     */
    var colors: List<Int> = listOf(
        Color.parseColor("#919191"),
        Color.parseColor("#808080"),
        Color.parseColor("#707070"),
        Color.parseColor("#525151"),
        Color.parseColor("#454444"),
        Color.parseColor("#919191"),
        Color.parseColor("#707070"),
        Color.parseColor("#919191"),
        Color.parseColor("#525151"),
        Color.parseColor("#808080"),
        Color.parseColor("#919191"),
        Color.parseColor("#454444"),
    )
        set(value) {
            // Assigning a new list redraws the view at once, so callers need no separate
            // invalidate().
            field = value
            invalidate()
            requestLayout()
        }

    /**
     * This flag only changes the caption colour: true draws it with highlightPaint and false with
     * labelPaint. Its setter redraws the view.
     */
    var dirty : Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    init {
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
        labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#fafafa")
            textAlign = Paint.Align.CENTER
            textSize = 32f
        }
        // This paint has the same size and alignment as labelPaint, so toggling dirty changes the
        // caption's colour but not its position or width.
        highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#45d2f0")
            textAlign = Paint.Align.CENTER
            textSize = 32f
        }

    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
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

            // The caption baseline sits on the bottom edge inside the reserved strip, 15 px right
            // of the middle; for a 300 by 230 view the baseline point is (165, 230).
            c.drawText(
                "PALETTE",
                c.width/2 + 15f,
                c.height.toFloat(),
                if(dirty) highlightPaint else labelPaint
            )


        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Leave room at the bottom for the label
        val x = w.toFloat()
        // The horizontal and vertical axes scale independently, so the triangles stretch to fill a
        // view that is not square. For example, w = 300 and h = 230 give y = 200, which puts
        // triangle 7's lower corners at (291, 200) and (252, 200).
        val y = (h - 30).toFloat()

        // Resetting first makes a repeated size change replace the triangles instead of adding to
        // them.
        listOf(
            shapePath1, shapePath2, shapePath3, shapePath4, shapePath5, shapePath6,
            shapePath7, shapePath8, shapePath9, shapePath10, shapePath11, shapePath12
        ).forEach { it.reset() }
        shapePath1.apply {
            moveTo(x * 0.2f,y * 0.08f)
            lineTo(x * 0.3f, y * 0.4f)
            lineTo(x * 0.1f, y * 0.3f)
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
