/*
 * Custom view that splits its area into twelve slanted bands across the width and fills each band
 * with the color at the same index of colors. onSizeChanged rebuilds the band paths for the new
 * size, and onDraw paints them. setColorsList swaps the colors and asks for a redraw.
 */
package xyz.fenvonia.flux.lab.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class MemoryPalette(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    /**
     * Either empty, which draws nothing, or holding at least twelve colors, since onDraw reads
     * indexes 0 to 11.
     */
    var colors: List<Int> = listOf()
    val segments: List<Path> = listOf(Path(), Path(), Path(),
        Path(), Path(), Path(), Path(),Path(),
        Path(),Path(),Path(),Path())

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Each band is filled and also outlined with a 1 pixel stroke in the same color.
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = 1f
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (colors.isNotEmpty() && canvas != null) {
            paint.color = colors[0]
            canvas.drawPath(segments[0], paint)
            paint.color = colors[1]
            canvas.drawPath(segments[1], paint)
            paint.color = colors[2]
            canvas.drawPath(segments[2], paint)
            paint.color = colors[3]
            canvas.drawPath(segments[3], paint)
            paint.color = colors[4]
            canvas.drawPath(segments[4], paint)
            paint.color = colors[5]
            canvas.drawPath(segments[5], paint)
            paint.color = colors[6]
            canvas.drawPath(segments[6], paint)
            paint.color = colors[7]
            canvas.drawPath(segments[7], paint)
            paint.color = colors[8]
            canvas.drawPath(segments[8], paint)
            paint.color = colors[9]
            canvas.drawPath(segments[9], paint)
            paint.color = colors[10]
            canvas.drawPath(segments[10], paint)
            paint.color = colors[11]
            canvas.drawPath(segments[11], paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {

        super.onSizeChanged(w, h, oldw, oldh)
        // Width of one band: a view 240 pixels wide gives 20f, so band 0 runs from x 0 to 20 at
        // the top and from -10 to 10 at the bottom, leaning 10 pixels to the left.
        val width =(w.div(12f))
        val height = h.toFloat()
        // A new size replaces the segments of the old one.
        segments.forEach { it.reset() }
        segments.forEachIndexed { i, e ->
            with(segments[i]){
                moveTo(i*width,0f)
                lineTo(i*width-10f,height)
                lineTo((i+1)*width-10f,height)
                lineTo((i+1)*width,0f)
            }
        }
    }

    fun setColorsList(colorsList: List<Int>) {
        colors = colorsList
        invalidate()
        requestLayout()
    }

}
