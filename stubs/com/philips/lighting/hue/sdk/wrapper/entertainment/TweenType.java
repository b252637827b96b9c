// Replacement for the Hue SDK's entertainment TweenType (the SDK is in no registry): how a tween
// moves from its begin to its end value.
package com.philips.lighting.hue.sdk.wrapper.entertainment;

public enum TweenType {
    Linear {
        @Override
        public double ease(double progress) {
            return progress;
        }
    };

    /**
     * The share of the way from begin to end, for progress from 0 to 1 of the tween's time.
     */
    public abstract double ease(double progress);
}
