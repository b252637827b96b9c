// Replacement for the Hue SDK's entertainment CurveAnimation (the SDK is in no registry): the value of
// a Curve at the marker; it plays until the curve's last point.
package com.philips.lighting.hue.sdk.wrapper.entertainment.animation;

import com.philips.lighting.hue.sdk.wrapper.entertainment.Curve;

import java.util.Collections;

public class CurveAnimation extends Animation {
    private final Curve curve;

    public CurveAnimation() {
        this(new Curve(Collections.emptyList()));
    }

    public CurveAnimation(Curve curve) {
        this.curve = curve;
    }

    @Override
    double valueAt(double position) {
        return curve.getValue(position);
    }

    @Override
    double getLength() {
        return curve.getLength();
    }
}
