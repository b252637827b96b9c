// Replacement for the Hue SDK's TemperatureSensorConfiguration (the SDK is in no registry): the
// configuration TemperatureSensor creates; it has no values beyond the base.
package com.philips.lighting.hue.sdk.wrapper.domain.device.sensor.environment;

import com.philips.lighting.hue.sdk.wrapper.domain.DomainType;
import com.philips.lighting.hue.sdk.wrapper.domain.device.sensor.SensorConfiguration;

public class TemperatureSensorConfiguration extends SensorConfiguration {
    public TemperatureSensorConfiguration() {
        super(DomainType.TEMPERATURE_SENSOR);
    }
}
