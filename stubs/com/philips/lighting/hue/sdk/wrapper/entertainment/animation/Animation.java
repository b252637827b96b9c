// Replacement for the Hue SDK's entertainment Animation (the SDK is in no registry): a value that
// changes over time; setMarker sets the time (milliseconds from the animation's start) it is read at.
package com.philips.lighting.hue.sdk.wrapper.entertainment.animation;

public abstract class Animation {
    private double marker;

    public void setMarker(double marker) {
        this.marker = marker;
    }

    public double getValue() {
        return valueAt(marker);
    }

    /**
     * True from the start until the animation's length has passed.
     */
    public boolean isPlaying() {
        return marker >= 0.0 && marker < getLength();
    }

    abstract double valueAt(double position);

    abstract double getLength();
}
