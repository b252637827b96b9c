/*
 * Fills the whole area of a ConstraintLayout with a gradient drawable drawn beneath its children,
 * picking the standard or premium drawable from the premium property. The setter swaps the
 * drawable, sizes it to the current width and height, and invalidates. onSizeChanged keeps the
 * bounds matching the view, and onDraw only draws the drawable.
 */
package xyz.fenvonia.flux.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import xyz.fenvonia.flux.R

class FFInnerConstraintLayout : ConstraintLayout {
    private var innerGradientDrawable: Drawable? = null
    var premium = false
        set(value) {
            field = value

            val context = context
            if (value) {
                innerGradientDrawable = context.getDrawable(R.drawable.bg_inner_gradient_premium)
            } else {
                innerGradientDrawable = context.getDrawable(R.drawable.bg_inner_gradient)
            }
            // Sizes the newly loaded drawable to the current view so it covers it without waiting
            // for the next onSizeChanged.
            innerGradientDrawable?.setBounds(0, 0, width, height)
            invalidate()
        }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        // A ViewGroup without a background skips onDraw; the frame is drawn there.
        setWillNotDraw(false)
        if (premium) {
            innerGradientDrawable = context.getDrawable(R.drawable.bg_inner_gradient_premium)
        } else {
            innerGradientDrawable = context.getDrawable(R.drawable.bg_inner_gradient)
        }

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.FFInnerConstraintLayout,
            0,
            0,
        ).apply {
            try {
                // The value goes through the setter so the drawable matches the attribute. Index 0
                // is the first attribute of the FFInnerConstraintLayout styleable, and it is false
                // when absent.
                premium = getBoolean(0, false)
            } finally {
                recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let { innerGradientDrawable?.draw(it) }
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Expects a drawable to have been loaded; the bounds cover the whole view, from 0,0 to
        // w,h.
        innerGradientDrawable!!.setBounds(0, 0, w, h)
    }
}
