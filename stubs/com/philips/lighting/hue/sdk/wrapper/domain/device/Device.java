// Replacement for the Hue SDK's Device (the SDK is in no registry): the base of bridge devices such
// as sensors.
package com.philips.lighting.hue.sdk.wrapper.domain.device;

import com.philips.lighting.hue.sdk.wrapper.domain.DomainType;

public abstract class Device {
    private final DomainType type;

    protected Device(DomainType type) {
        this.type = type;
    }

    public DomainType getType() {
        return type;
    }
}
