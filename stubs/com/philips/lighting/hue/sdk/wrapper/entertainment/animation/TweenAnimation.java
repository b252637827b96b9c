// Replacement for the Hue SDK's entertainment TweenAnimation (the SDK is in no registry): goes from a
// begin to an end value over a time in milliseconds, then holds the end value.
package com.philips.lighting.hue.sdk.wrapper.entertainment.animation;

import com.philips.lighting.hue.sdk.wrapper.entertainment.TweenType;

public class TweenAnimation extends Animation {
    private final double begin;
    private final double end;
    private final double time;
    private final TweenType type;

    public TweenAnimation() {
        this(0.0, 0.0, 0.0, TweenType.Linear);
    }

    public TweenAnimation(double begin, double end, double time, TweenType type) {
        this.begin = begin;
        this.end = end;
        this.time = time;
        this.type = type;
    }

    @Override
    double valueAt(double position) {
        if (position >= time) {
            return end;
        }
        if (position <= 0.0) {
            return begin;
        }
        return begin + (end - begin) * type.ease(position / time);
    }

    @Override
    double getLength() {
        return time;
    }
}
