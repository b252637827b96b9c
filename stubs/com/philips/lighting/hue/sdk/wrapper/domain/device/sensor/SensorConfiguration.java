// Replacement for the Hue SDK's SensorConfiguration (the SDK is in no registry): the base of the
// tree's sensor configurations; equal when of the same class and domain type, never equal to null.
package com.philips.lighting.hue.sdk.wrapper.domain.device.sensor;

import com.philips.lighting.hue.sdk.wrapper.domain.DomainType;

import java.util.Objects;

public abstract class SensorConfiguration {
    private final DomainType type;

    protected SensorConfiguration(DomainType type) {
        this.type = type;
    }

    /**
     * The base holds nothing but the type, so there is nothing more to copy from configuration.
     */
    protected SensorConfiguration(DomainType type, SensorConfiguration configuration) {
        this(type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        return type == ((SensorConfiguration) obj).type;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(type);
    }
}
