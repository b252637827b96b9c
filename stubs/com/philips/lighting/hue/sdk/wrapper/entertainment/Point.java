// Replacement for the Hue SDK's entertainment Point (the SDK is in no registry): one point of a
// Curve.
package com.philips.lighting.hue.sdk.wrapper.entertainment;

public final class Point {
    private final double x;
    private final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
