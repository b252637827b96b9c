// Replacement for the Hue SDK's entertainment SequenceAnimation (the SDK is in no registry): plays its
// animations one after the other; after the last it holds the last one's end value.
package com.philips.lighting.hue.sdk.wrapper.entertainment.animation;

import java.util.ArrayList;
import java.util.List;

public class SequenceAnimation extends Animation {
    private List<Animation> animations = new ArrayList<>();

    public void setAnimations(List<? extends Animation> animations) {
        this.animations = new ArrayList<>(animations);
    }

    @Override
    double valueAt(double position) {
        if (animations.isEmpty()) {
            return 0.0;
        }
        double start = 0.0;
        for (Animation animation : animations) {
            double length = animation.getLength();
            if (position < start + length) {
                return animation.valueAt(position - start);
            }
            start += length;
        }
        Animation last = animations.get(animations.size() - 1);
        return last.valueAt(last.getLength());
    }

    @Override
    double getLength() {
        double length = 0.0;
        for (Animation animation : animations) {
            length += animation.getLength();
        }
        return length;
    }
}
