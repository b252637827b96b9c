// Replacement for the Hue SDK's SensorState (the SDK is in no registry): the base of the tree's
// sensor states; equal when of the same class and domain type, never equal to null.
package com.philips.lighting.hue.sdk.wrapper.domain.device.sensor;

import com.philips.lighting.hue.sdk.wrapper.domain.DomainType;

import java.util.Objects;

public abstract class SensorState {
    private final DomainType type;

    protected SensorState(DomainType type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        return type == ((SensorState) obj).type;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(type);
    }
}
