// A small stand-in replacement for the colour picker library (com.flask.colorpicker), written for this
// app from its callers: the positive button's listener, handed the chosen colour.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
