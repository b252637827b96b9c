package xyz.fenvonia.flux.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import xyz.fenvonia.flux.R

class FFConstraintLayout : ConstraintLayout {
    /**
     * Stroke width and dot radius in pixels, and the unit of every inset: the lines sit at 9 × 4 =
     * 36 and the drawable at 10 × 4 = 40.
     */
    private val SidesSpacing = 4
    /**
     * Start colour of both border gradients; it is a var because the premium setter replaces it.
     */
    private var borderColor: Int
    /**
     * End colour the border gradients fade to, read once from R.color.backgroundColor and never
     * changed.
     */
    private val backgroundColor: Int
    /**
     * Horizontal and vertical lines use separate paints because each carries a gradient along its
     * own axis.
     */
    private val horizontalBorderPaint: Paint
    private val verticalBorderPaint: Paint
    private val circlePaint: Paint
    /**
     * Both paths are filled only in onSizeChanged, so they stay empty until the first layout.
     */
    private val horizontalPath: Path
    private val verticalPath: Path
    private var outerGradientDrawable: Drawable? = null
    var premium = false
        set(value) {
            field = value
            val context = context
            if (value) {
                borderColor = context.getColor(R.color.ff_border_premium)
                outerGradientDrawable = context.getDrawable(R.drawable.bg_outer_gradient_premium)
                circlePaint.color = context.getColor(R.color.ff_border_circle_premium)
            } else {
                borderColor = context.getColor(R.color.ff_border)
                outerGradientDrawable = context.getDrawable(R.drawable.bg_outer_gradient)
                circlePaint.color = context.getColor(R.color.ff_border_circle)
            }
            // The shaders depend on both the colours and the size, so they are rebuilt here from
            // the current width and height. Before the first layout these are 0, and onSizeChanged
            // rebuilds the shaders once a real size arrives.
            horizontalBorderPaint.shader = LinearGradient(
                0f,
                SidesSpacing / 2f,
                width / 2f,
                SidesSpacing / 2f,
                borderColor,
                backgroundColor,
                Shader.TileMode.MIRROR,
            )
            verticalBorderPaint.shader = LinearGradient(
                SidesSpacing / 2f,
                0f,
                SidesSpacing / 2f,
                height / 2f,
                borderColor,
                backgroundColor,
                Shader.TileMode.MIRROR,
            )
            // Uses the same 40 px inset that onSizeChanged applies with 10 × SidesSpacing.
            outerGradientDrawable?.setBounds(10 * 4, 10 * 4, width - 10 * 4, height - 10 * 4)
            invalidate()
        }

    /**
     * This is the only constructor, so the view can only be built with an AttributeSet, as layout
     * inflation supplies.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        // A ViewGroup without a background skips onDraw; the frame is drawn there.
        setWillNotDraw(false)
        // premium still holds its default false here, so these choices give the standard look
        // until the attribute read below applies the real value.
        borderColor = context.getColor(if (premium) R.color.ff_border_premium else R.color.ff_border)
        backgroundColor = context.getColor(R.color.backgroundColor)

        horizontalBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = SidesSpacing.toFloat()
        }
        verticalBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = SidesSpacing.toFloat()
        }
        circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            if (premium) {
                color = context.getColor(R.color.ff_border_circle_premium)
            } else {
                color = context.getColor(R.color.ff_border_circle)
            }
        }
        horizontalPath = Path()
        verticalPath = Path()

        if (premium) {
            outerGradientDrawable = context.getDrawable(R.drawable.bg_outer_gradient_premium)
        } else {
            outerGradientDrawable = context.getDrawable(R.drawable.bg_outer_gradient)
        }

        // The premium setter writes to the paints, so this block must run after every paint is
        // assigned. Index 0 is the first attribute of the FFConstraintLayout styleable, and it
        // defaults to false when absent.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.FFConstraintLayout,
            0,
            0,
        ).apply {
            try {
                premium = getBoolean(0, false)
            } finally {
                // Recycling in finally hands the TypedArray back even when the read throws.
                recycle()
            }
        }
    }

    /**
     * The draw order sets the stacking: the drawable first, the lines over it, then the dots over
     * the line crossings. All of it sits under the children, which a ViewGroup draws after onDraw.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        canvas?.let {
            outerGradientDrawable?.draw(it)

            it.drawPath(horizontalPath, horizontalBorderPaint)
            it.drawPath(verticalPath, verticalBorderPaint)

            // Draw corner dots
            it.drawCircle((9f * SidesSpacing), (9f * SidesSpacing), SidesSpacing.toFloat(), circlePaint) // Top left
            it.drawCircle(
                it.width - (9f * SidesSpacing),
                (9f * SidesSpacing),
                SidesSpacing.toFloat(),
                circlePaint,
            ) // Top right
            it.drawCircle(
                it.width - (9f * SidesSpacing),
                it.height - (9f * SidesSpacing),
                SidesSpacing.toFloat(),
                circlePaint,
            ) // Bottom right
            it.drawCircle(
                (9f * SidesSpacing),
                it.height - (9f * SidesSpacing),
                SidesSpacing.toFloat(),
                circlePaint,
            ) // Bottom left
        }
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The top and bottom lines span the full width at y = 36 and y = h − 36, so for h = 200
        // they sit at 36 and 164. Each moveTo starts a separate segment, so one path holds both
        // lines.
        horizontalPath.apply {
            rewind()
            moveTo(0f, 9f * SidesSpacing)
            lineTo(w.toFloat(), 9f * SidesSpacing)
            moveTo(w.toFloat(), h.toFloat() - (9f * SidesSpacing))
            lineTo(0f, h.toFloat() - (9f * SidesSpacing))
        }

        // The right and left lines span the full height at x = w − 36 and x = 36, so they cross
        // the horizontal lines exactly at the dot centres used in onDraw.
        verticalPath.apply {
            rewind()
            moveTo(w.toFloat() - (9f * SidesSpacing), 0f)
            lineTo(w.toFloat() - (9f * SidesSpacing), h.toFloat())
            moveTo((9f * SidesSpacing), h.toFloat())
            lineTo((9f * SidesSpacing), 0f)
        }

        // The gradient runs from borderColor at x = 0 to backgroundColor at x = w / 2, and MIRROR
        // reflects it. For w = 400 the line is border-coloured at both ends and fades to the
        // background at x = 200. Equal y values make it vary along x only.
        horizontalBorderPaint.shader = LinearGradient(
            0f,
            SidesSpacing / 2f,
            w.toFloat() / 2f,
            SidesSpacing / 2f,
            borderColor,
            backgroundColor,
            Shader.TileMode.MIRROR,
        )
        // Applies the same fade along y: the border colour at the top and bottom, the background
        // colour at h / 2.
        verticalBorderPaint.shader = LinearGradient(
            SidesSpacing / 2f,
            0f,
            SidesSpacing / 2f,
            h.toFloat() / 2f,
            borderColor,
            backgroundColor,
            Shader.TileMode.MIRROR,
        )

        // The drawable sits 40 px inside each edge, just inward of the 4 px lines centred at 36.
        outerGradientDrawable?.setBounds(
            10 * SidesSpacing,
            10 * SidesSpacing,
            w - 10 * SidesSpacing,
            h - 10 * SidesSpacing,
        )
    }
}
