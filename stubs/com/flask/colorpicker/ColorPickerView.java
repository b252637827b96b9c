// A small stand-in replacement for the colour picker library (com.flask.colorpicker), written for this
// app from its callers. A wheel of colour dots drawn in code: `density` rings from the centre (white,
// no saturation) to the rim (full saturation), hue by angle, every dot drawn at the current value
// (lightness) and alpha; a touch picks the nearest dot. The wheel's type is FLOWER: dots grow
// towards the rim.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {

    /**
     * The library's enum also has CIRCLE. This stub offers only FLOWER, so every wheel is drawn
     * with dots that grow towards the rim.
     */
    public enum WHEEL_TYPE {
        FLOWER
    }

    private final List<OnColorChangedListener> listeners = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = new float[3];

    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private int density = 10;
    private float hue;
    private float saturation;
    private float value = 1f;
    private int alpha = 255;

    public ColorPickerView(Context context) {
        super(context);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(2f * context.getResources().getDisplayMetrics().density);
    }

    public void setWheelType(WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    /** Sets the colour shown as chosen, without telling the listeners. */
    public void setInitialColor(int color) {
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        saturation = hsv[1];
        value = hsv[2];
        alpha = Color.alpha(color);
        invalidate();
    }

    public float getLightness() {
        return value;
    }

    public void setLightness(float lightness) {
        value = lightness;
        invalidate();
        notifyListeners();
    }

    public int getColorAlpha() {
        return alpha;
    }

    public void setColorAlpha(int colorAlpha) {
        alpha = colorAlpha;
        invalidate();
        notifyListeners();
    }

    public int getSelectedColor() {
        return color(hue, saturation);
    }

    public void addOnColorChangedListener(OnColorChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = Math.round(280 * getResources().getDisplayMetrics().density);
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = wheelRadius();
        float spacing = radius / (density - 1);
        for (int ring = 0; ring < density; ring++) {
            float ringSaturation = ring / (float) (density - 1);
            float ringRadius = radius * ringSaturation;
            int dots = dotsOnRing(ring);
            for (int dot = 0; dot < dots; dot++) {
                float dotHue = dot * 360f / dots;
                double angle = Math.toRadians(dotHue);
                dotPaint.setColor(color(dotHue, ringSaturation));
                canvas.drawCircle(cx + ringRadius * (float) Math.cos(angle),
                        cy + ringRadius * (float) Math.sin(angle), dotRadius(spacing, ringSaturation), dotPaint);
            }
        }
        int ring = Math.round(saturation * (density - 1));
        int dots = dotsOnRing(ring);
        int dot = Math.round(hue / 360f * dots) % dots;
        float ringSaturation = ring / (float) (density - 1);
        double angle = Math.toRadians(dot * 360f / dots);
        markPaint.setColor(value > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(cx + radius * ringSaturation * (float) Math.cos(angle),
                cy + radius * ringSaturation * (float) Math.sin(angle),
                dotRadius(spacing, ringSaturation) + markPaint.getStrokeWidth(), markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        double distance = Math.hypot(dx, dy);
        int ring = (int) Math.round(distance / wheelRadius() * (density - 1));
        ring = Math.max(0, Math.min(density - 1, ring));
        int dots = dotsOnRing(ring);
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        if (angle < 0) {
            angle += 360;
        }
        int dot = (int) Math.round(angle / 360 * dots) % dots;
        hue = dot * 360f / dots;
        saturation = ring / (float) (density - 1);
        invalidate();
        notifyListeners();
        return true;
    }

    private void notifyListeners() {
        int color = getSelectedColor();
        for (OnColorChangedListener listener : listeners) {
            listener.onColorChanged(color);
        }
    }

    private int color(float dotHue, float dotSaturation) {
        hsv[0] = dotHue;
        hsv[1] = dotSaturation;
        hsv[2] = value;
        return Color.HSVToColor(alpha, hsv);
    }

    private float wheelRadius() {
        // Leaves room for half a ring outside the outermost dots.
        float half = Math.min(getWidth(), getHeight()) / 2f;
        return half * (density - 1) / (density - 0.5f);
    }

    private int dotsOnRing(int ring) {
        return ring == 0 ? 1 : (int) Math.round(2 * Math.PI * ring);
    }

    private float dotRadius(float spacing, float ringSaturation) {
        switch (wheelType) {
            case FLOWER:
            default:
                return spacing * (0.25f + 0.2f * ringSaturation);
        }
    }
}
