// Replacement for the Hue SDK's Sensor (the SDK is in no registry): the base of the tree's sensor
// classes, holding their sub type, state and configuration.
package com.philips.lighting.hue.sdk.wrapper.domain.device.sensor;

import com.philips.lighting.hue.sdk.wrapper.domain.DomainType;
import com.philips.lighting.hue.sdk.wrapper.domain.device.Device;

public abstract class Sensor extends Device {
    private final long internalId;
    protected SensorSubType sensorSubType;
    protected SensorState sensorState;
    protected SensorConfiguration sensorConfiguration;

    protected Sensor(DomainType type) {
        this(type, 0);
    }

    protected Sensor(DomainType type, long internalId) {
        super(type);
        this.internalId = internalId;
    }

    public SensorConfiguration getConfiguration() {
        return sensorConfiguration;
    }

    public SensorState getState() {
        return sensorState;
    }
}
