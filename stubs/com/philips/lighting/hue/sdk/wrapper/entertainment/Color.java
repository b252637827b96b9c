// Replacement for the Hue SDK's entertainment Color (the SDK is in no registry): red, green, blue and
// alpha from 0 to 1; alpha is how much of the colour covers what the effects before it made.
package com.philips.lighting.hue.sdk.wrapper.entertainment;

public final class Color {
    private final double red;
    private final double green;
    private final double blue;
    private double alpha;

    public Color(double red, double green, double blue) {
        this(red, green, blue, 1.0);
    }

    public Color(double red, double green, double blue, double alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public double getRed() {
        return red;
    }

    public double getGreen() {
        return green;
    }

    public double getBlue() {
        return blue;
    }

    public double getAlpha() {
        return alpha;
    }

    public void setAlpha(double alpha) {
        this.alpha = alpha;
    }
}
