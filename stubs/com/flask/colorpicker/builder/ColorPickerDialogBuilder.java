// A small stand-in replacement for the colour picker library (com.flask.colorpicker), written for this
// app from its one caller (LabFragment): only the builder calls it makes. build() gives an AlertDialog
// holding a ColorPickerView, a lightness slider, an alpha slider when asked for, and a swatch of the
// chosen colour; the positive button hands the chosen colour to its ColorPickerClickListener.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;

public class ColorPickerDialogBuilder {

    private final AlertDialog.Builder builder;
    private final ColorPickerView colorPickerView;
    private int initialColor = 0xFFFFFFFF;
    private boolean isAlphaSliderEnabled;

    private ColorPickerDialogBuilder(Context context, int theme) {
        builder = new AlertDialog.Builder(context, theme);
        colorPickerView = new ColorPickerView(builder.getContext());
    }

    public static ColorPickerDialogBuilder with(Context context, int theme) {
        return new ColorPickerDialogBuilder(context, theme);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        colorPickerView.setWheelType(wheelType);
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        colorPickerView.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorChangedListener(OnColorChangedListener onColorChangedListener) {
        colorPickerView.addOnColorChangedListener(onColorChangedListener);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener onClickListener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int selectedColor = colorPickerView.getSelectedColor();
                onClickListener.onClick(dialog, selectedColor, new Integer[]{selectedColor});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener onClickListener) {
        builder.setNegativeButton(text, onClickListener);
        return this;
    }

    public ColorPickerDialogBuilder showAlphaSlider(boolean showAlpha) {
        isAlphaSliderEnabled = showAlpha;
        return this;
    }

    public AlertDialog build() {
        Context context = builder.getContext();
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(24 * dp);
        // Without the alpha slider the chosen colour is opaque.
        colorPickerView.setInitialColor(isAlphaSliderEnabled ? initialColor : initialColor | 0xFF000000);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad / 2, pad, 0);
        layout.addView(colorPickerView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The lightness control here is a plain SeekBar stepping in hundredths, applied only when
        // the user drags it; the library's dialog uses its own LightnessSlider view instead.
        SeekBar lightnessSlider = new SeekBar(context);
        lightnessSlider.setMax(100);
        lightnessSlider.setProgress(Math.round(colorPickerView.getLightness() * 100));
        lightnessSlider.setOnSeekBarChangeListener(new SliderListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    colorPickerView.setLightness(progress / 100f);
                }
            }
        });
        layout.addView(lightnessSlider, fullWidth(Math.round(8 * dp)));

        if (isAlphaSliderEnabled) {
            // The alpha control is likewise a plain SeekBar from 0 to 255, applied only on user
            // drags, where the library uses its own AlphaSlider view.
            SeekBar alphaSlider = new SeekBar(context);
            alphaSlider.setMax(255);
            alphaSlider.setProgress(colorPickerView.getColorAlpha());
            alphaSlider.setOnSeekBarChangeListener(new SliderListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        colorPickerView.setColorAlpha(progress);
                    }
                }
            });
            layout.addView(alphaSlider, fullWidth(Math.round(8 * dp)));
        }

        final View swatch = new View(context);
        swatch.setBackgroundColor(colorPickerView.getSelectedColor());
        colorPickerView.addOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int selectedColor) {
                swatch.setBackgroundColor(selectedColor);
            }
        });
        LinearLayout.LayoutParams swatchParams = fullWidth(Math.round(8 * dp));
        swatchParams.height = Math.round(32 * dp);
        layout.addView(swatch, swatchParams);

        builder.setView(layout);
        return builder.create();
    }

    private static LinearLayout.LayoutParams fullWidth(int topMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        return params;
    }

    private abstract static class SliderListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
