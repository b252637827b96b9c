/*
 * Draws one row of a pitch chart: twelve pitch columns across the width, vertical guides at
 * columns 4, 7 and 11, and an oval centred on the selected pitch whose width grows with level,
 * labelled with that pitch's name. A caller sets the public @JvmField inputs and calls updateWave,
 * which copies them into the drawing state and runs computeLayout. onSizeChanged also reruns
 * computeLayout and rebuilds the guide path. onDraw only reads the rect, points and path those two
 * leave behind, so new values show only after layout has been recomputed.
 */
package xyz.fenvonia.flux.dorvivik.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import xyz.fenvonia.flux.R

class ExclusionWave(context: Context, attr: AttributeSet?) : View(context, attr, 0) {
    /**
     * Oval width as a percentage: 100 makes the oval 1.3 times the width of two pitch columns, 0
     * collapses it to the centre line.
     */
    var level = 0
    var boxHeight = 0f
    @JvmField
    var outlined = false
    /**
     * Both margins are overwritten on every computeLayout call, so values assigned here from
     * outside do not last.
     */
    var leftMargin = 0f
    var rightMargin = 0f
    /**
     * Twelve names indexed by pitchIndex, so pitchIndex must stay within 0..11 or onDraw throws
     * IndexOutOfBoundsException.
     */
    val pitchNames =
        listOf(
            context.getString(R.string.pitch0),
            context.getString(R.string.pitch1),
            context.getString(R.string.pitch2),
            context.getString(R.string.pitch3),
            context.getString(R.string.pitch4),
            context.getString(R.string.pitch5),
            context.getString(R.string.pitch6),
            context.getString(R.string.pitch7),
            context.getString(R.string.pitch8),
            context.getString(R.string.pitch9),
            context.getString(R.string.pitch10),
            context.getString(R.string.pitch11),
        )
    var fillColor = Color.WHITE
    var pitchIndex = 6

    val fillPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
    val outlinePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            // The 12px stroke is centred on the oval's edge and reaches 6px outside it, which
            // matches the 6px inset of knobRect at top and bottom.
            strokeWidth = 12f
            color = Color.WHITE
        }
    val linePath = Path()
    val linePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 2f
            color = Color.WHITE
        }
    val rightTextPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textAlign = Paint.Align.RIGHT
            textSize = 40f
        }
    val leftTextPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textAlign = Paint.Align.LEFT
            textSize = 40f
        }

    var knobRect: RectF = RectF(0f, 0f, 0f, 0f)
    var rightLabelPos: PointF = PointF(0f, 0f)
    var leftLabelPos: PointF = PointF(0f, 0f)

    // Places the oval around the selected pitch, sized by level, and the label positions on either side of it
    fun computeLayout() {
        leftMargin = 20f + width / 12f
        rightMargin = 20f + width / 12f
        // Example: a width of 1200 gives margins of 120 each, 960 usable and 80 per column, so
        // pitchIndex 6 puts the centre at 120 + 480 = 600.
        val x1 = leftMargin + ((width - leftMargin - rightMargin) / 12) * pitchIndex
        // Half the oval width: at level 50 this is 960 / 6 * 50 / 100 * 1.3 / 2 = 52, so with the
        // centre at 600 the oval spans 548 to 652.
        val x2 = x1 - (width - leftMargin - rightMargin) / 6 * level / 100 * 1.3f / 2
        val x3 = x1 + (width - leftMargin - rightMargin) / 6 * level / 100 * 1.3f / 2
        // Each label sits 20px clear of the oval on its own side, with its baseline 15px below the
        // middle of the row.
        rightLabelPos = PointF(x2 - 20f, boxHeight / 2 + 15)
        leftLabelPos = PointF(x3 + 20f, boxHeight / 2 + 15)
        knobRect = RectF(x2, 6f, x3, boxHeight - 6f)
    }

    // The segment's values as the row binding (ExclusionWaveBinding) sets them, in its names: its
    // palette colour, row height, dominant pitch, loudness as a width percentage and excluded flag.
    // updateWave hands them to what the view draws.
    @JvmField
    var color = Color.WHITE
    @JvmField
    var waveHeight = 0f
    @JvmField
    var dominantPitch = 6
    @JvmField
    var widthPercent = 0
    @JvmField
    var excluded = false

    /**
     * Copies the binding-set inputs into the drawing state and recomputes the layout, but it does
     * not request a redraw itself.
     */
    fun updateWave() {
        fillColor = color
        boxHeight = waveHeight
        pitchIndex = dominantPitch
        level = widthPercent
        outlined = excluded
        computeLayout()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        fillPaint.color = fillColor
        canvas?.apply {
            // Order matters: the guides go under the oval, and the white oval is drawn before the
            // fill so that a white ring stays around the coloured one. When outlined, only the
            // white oval appears.
            drawPath(linePath, linePaint)
            drawOval(knobRect, outlinePaint)
            if (!outlined) drawOval(knobRect, fillPaint)
            // For pitches 0–5 the name goes to the right of the oval, left-aligned from x3 + 20.
            // For pitches 6–11 it goes to the left, right-aligned at x2 - 20.
            if (pitchIndex < 6) {
                drawText(
                    pitchNames[pitchIndex],
                    leftLabelPos.x,
                    leftLabelPos.y,
                    leftTextPaint,
                )
            } else {
                drawText(
                    pitchNames[pitchIndex],
                    rightLabelPos.x,
                    rightLabelPos.y,
                    rightTextPaint,
                )
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The box is the view's height (the row binding sizes the view to the segment).
        boxHeight = h.toFloat()
        computeLayout()
        // The guide lines are drawn anew for the new size.
        linePath.reset()
        // vertical guide lines at pitches 4, 7 and 11
        for (i in arrayOf(4, 7, 11)) {
            // Same column formula as computeLayout but using the new width w, so the guide for
            // column 4 falls on pitch 4's oval centre.
            val lineX = leftMargin + ((w - leftMargin - rightMargin) / 12) * i
            linePath.apply {
                moveTo(lineX, 0f)
                lineTo(lineX, height.toFloat())
            }
        }
    }
}
