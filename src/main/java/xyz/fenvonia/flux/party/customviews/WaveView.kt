/*
 * Draws an animated ring of bars on a SurfaceView from a background render thread. Twelve bar
 * lengths in radii and twelve paints, one per index, are set from outside through
 * setRadius0..setRadius11 and setColorScheme. A WaveAnimationReceiver built with this view is
 * registered for the local "sound-info" broadcast at construction and unregistered on detach.
 * surfaceChanged derives the geometry from the surface size, surfaceCreated starts a RenderThread
 * that repaints until animating turns false, and surfaceDestroyed clears that flag and joins the
 * thread before the surface goes away.
 */
package xyz.fenvonia.flux.party.customviews

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PointF
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.log.Logger
import app.party.strobe.WaveAnimationReceiver

class WaveView(context: Context, attrs: AttributeSet?) : SurfaceView(context, attrs, 0), SurfaceHolder.Callback {
    private var surfaceHolder: SurfaceHolder? = null
    private var renderThread: RenderThread? = null
    private var running = false
    /**
     * Written on the UI thread and polled by the render thread's loop; volatile makes the stop
     * visible to that thread.
     */
    @Volatile
    private var animating = false
    var coefficient = 0.0f
    var baseRadius = 0.0f
    var rectW = 0.0f
    var dY = 0.0f
    var pointBase = PointF(0.0f, 0.0f)
    var point0 = PointF(0.0f, 0.0f)

    private val centerPaint: Paint;

    /**
     * Paint i draws every bar of index i in radii; the first paint also strokes, while the rest
     * only fill. Colors come from setColorScheme.
     */
    private val barPaints = listOf(
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL_AND_STROKE;
            },

            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL;
            },

            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL;
            },

            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL;
            },

            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL;
            },

            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL;
            },

            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL;
            },

            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL;
            },

            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL;
            },

            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL;
            },

            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL;
            },

            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL;
            }
    )

    /**
     * Bar lengths in pixels, indexed like barPaints. draw reads them anew each frame, so a value
     * from a setter shows on the next frame.
     */
    private var radii = arrayOf(
        0.0f,
        0.0f,
        0.0f,
        0.0f,
        0.0f,
        0.0f,
        0.0f,
        0.0f,
        0.0f,
        0.0f,
        0.0f,
        0.0f
    )

    var pitchClasses = FloatArray(12)

    private inner class RenderThread : Thread() {
        private fun draw(canvas: Canvas) {
            synchronized(surfaceHolder!!) {
                // After this -10 degree start, each index draws three bars with a +10 degree step
                // after each one, so 12 indices fill 36 slots of 10 degrees, a full circle. Index
                // 0's middle bar is therefore upright.
                canvas.rotate(-10.0f, pointBase.x, pointBase.y);

                val localRadii = this@WaveView.radii
                val localBarPaints = this@WaveView.barPaints

                for (i in pitchOrder) {
                    // The outer two bars of each group grow up from dY, 8 px below point0.y, while
                    // the middle bar grows from point0.y; each bar is 2 * rectW wide and radii[i]
                    // tall.
                    canvas.drawRect(
                        point0.x - rectW,
                        dY - localRadii[i],
                        point0.x + rectW, dY,
                        localBarPaints[i]
                    );
                    canvas.rotate(10.0f, pointBase.x, pointBase.y);
                    canvas.drawRect(
                        point0.x - rectW,
                        point0.y - localRadii[i],
                        point0.x + rectW,
                        point0.y,
                        localBarPaints[i]
                    );
                    canvas.rotate(10.0f, pointBase.x, pointBase.y);
                    canvas.drawRect(
                        point0.x - rectW,
                        dY - localRadii[i],
                        point0.x + rectW,
                        dY,
                        localBarPaints[i]
                    );
                    canvas.rotate(10.0f, pointBase.x, pointBase.y);

                }

                // Drawn last, over the inner ends of the bars. With baseRadius = 0.4 * height
                // centered at height / 2, its top edge falls on point0.y, and the 9 px stroke adds
                // 4.5 px beyond that.
                canvas.drawCircle(pointBase.x, pointBase.y, baseRadius, centerPaint);
            }
        }

        // Frame duration in milliseconds, about 60 frames per second
        private val ODF = 1000 / 60;

        override fun run() {
            try {
                while (animating) {
                    val timeInit = System.currentTimeMillis();
                    // lockCanvas returns null while the surface is not ready; the frame is then
                    // skipped, but the loop still sleeps.
                    val canvas: Canvas? = surfaceHolder!!.lockCanvas();
                    if (canvas != null) {
                        /* Redraw background color */
                        canvas.drawRGB(17, 17, 17);
                        // The fill of 17, 17, 17 above equals centerPaint's #111111, so the disc
                        // blends into the background. The finally posts and releases the canvas
                        // even when draw throws.
                        try {
                            draw(canvas);
                        } finally {
                            surfaceHolder!!.unlockCanvasAndPost(canvas);
                        }
                    }

                    val timeEnd = System.currentTimeMillis();
                    val diff = timeEnd - timeInit;
                    if (diff < ODF) {
                        try {
                            // ODF is 1000 / 60 = 16 by integer division, so a frame that took 5 ms
                            // sleeps 11 ms. An interrupt only cuts the sleep short, and the loop
                            // goes on while animating holds.
                            sleep(ODF.toLong() - diff);
                        } catch(ex: InterruptedException) { }
                    }
                }
            } catch (ex: Exception) {
                // Any exception ends the render thread for good, after reporting to each entry of
                // Logger.trees.
                for (tree in Logger.trees) {
                    tree.logError("Exception while locking/unlocking")
                }
            }
        }
    }

    // Sound
    val soundReceiver: BroadcastReceiver = WaveAnimationReceiver(this)

    // Pitch classes in circle-of-fifths order
    private val pitchOrder: Array<Int>;

    init {
        pitchOrder = arrayOf(0, 7, 2, 9, 4, 11, 6, 1, 8, 3, 10, 5);

        centerPaint = Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.style = Paint.Style.FILL_AND_STROKE;
        centerPaint.color = Color.parseColor("#111111");
        centerPaint.strokeWidth = 9f;

        // register our interest in hearing about changes to our surface
        val holder = this.holder;
        holder.addCallback(this);
        holder.setFormat(PixelFormat.RGBA_8888);

        LocalBroadcastManager.getInstance(context).registerReceiver(
                soundReceiver, IntentFilter(
                "sound-info"
        ))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(soundReceiver);
    }

    // Public setter methods

    fun setColorScheme(colorScheme: IntArray) {
        // colorScheme needs at least 12 entries or this throws ArrayIndexOutOfBoundsException.
        // Entry i colors index i, not the i-th position drawn.
        barPaints[0].color = colorScheme[0]
        barPaints[1].color = colorScheme[1]
        barPaints[2].color = colorScheme[2]
        barPaints[3].color = colorScheme[3]
        barPaints[4].color = colorScheme[4]
        barPaints[5].color = colorScheme[5]
        barPaints[6].color = colorScheme[6]
        barPaints[7].color = colorScheme[7]
        barPaints[8].color = colorScheme[8]
        barPaints[9].color = colorScheme[9]
        barPaints[10].color = colorScheme[10]
        barPaints[11].color = colorScheme[11]
    }

    fun setRadius0(radius: Float) {
        // Each setRadiusN writes only radii[N] and invalidates nothing; the render thread picks up
        // the value on its next frame.
        radii[0] = radius
    }

    fun setRadius1(radius: Float) {
        radii[1] = radius
    }

    fun setRadius2(radius: Float) {
        radii[2] = radius
    }

    fun setRadius3(radius: Float) {
        radii[3] = radius
    }

    fun setRadius4(radius: Float) {
        radii[4] = radius
    }

    fun setRadius5(radius: Float) {
        radii[5] = radius
    }

    fun setRadius6(radius: Float) {
        radii[6] = radius
    }

    fun setRadius7(radius: Float) {
        radii[7] = radius
    }

    fun setRadius8(radius: Float) {
        radii[8] = radius
    }

    fun setRadius9(radius: Float) {
        radii[9] = radius
    }

    fun setRadius10(radius: Float) {
        radii[10] = radius
    }

    fun setRadius11(radius: Float) {
        radii[11] = radius
    }


    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        if (width == 0 || height == 0)
            return;

        // Example for a 720 x 1000 surface: coefficient 99, rectW 20 (bars 40 px wide), baseRadius
        // 400, pointBase (360, 500), point0 (360, 100), dY 108. A zero dimension returns early and
        // keeps the previous geometry.
        coefficient = height / 10.0f - 1.0f
        rectW = width / (10 * 3.6f)
        baseRadius = (height / 2.0f) - (height / 10.0f);

        pointBase.x = width / 2.0f;
        pointBase.y = height / 2.0f;

        point0.x = pointBase.x;
        point0.y = (height / 10.0f);

        dY = point0.y + 8.0f
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceHolder = holder

        // An old thread is stopped and joined before a new one starts, so two threads never lock
        // the same surface.
        if (renderThread != null) {
            animating = false;
            try {
                renderThread!!.join();
            } catch (ignored: InterruptedException) { }
        }

        renderThread = RenderThread();
        running = true;
        animating = true;
        renderThread!!.start();
    }


    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Tell the render thread to stop and wait for it to finish

        animating = false;
        var done = false
        // join is retried on every interrupt because the method must not return while the thread
        // can still lock the canvas; the surface is invalid once this callback returns.
        while (!done) {
            try {
                renderThread!!.join();
                done = true;
            } catch (ignored: InterruptedException) { }
        }

        holder.surface.release()

        renderThread = null;
        surfaceHolder = null;
        running = false;
    }
}
