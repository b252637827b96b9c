// A small stand-in replacement for the colour picker library (com.flask.colorpicker), written for this
// app from its callers: told each time the colour chosen in a ColorPickerView changes.
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
