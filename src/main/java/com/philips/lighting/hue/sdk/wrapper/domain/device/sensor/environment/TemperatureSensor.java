/*
 * Temperature sensor device of CLIP subtype, whose getters narrow the inherited configuration and
 * state fields to the temperature types.
 */
package com.philips.lighting.hue.sdk.wrapper.domain.device.sensor.environment;

import com.philips.lighting.hue.sdk.wrapper.domain.DomainType;
import com.philips.lighting.hue.sdk.wrapper.domain.device.sensor.Sensor;
import com.philips.lighting.hue.sdk.wrapper.domain.device.sensor.SensorSubType;

public class TemperatureSensor extends Sensor {
    /**
     * Fills in empty temperature state and configuration so both getters return non-null objects.
     */
    public TemperatureSensor() {
        super(DomainType.TEMPERATURE_SENSOR);

        sensorSubType = SensorSubType.CLIP;
        sensorState = new TemperatureSensorState();
        sensorConfiguration = new TemperatureSensorConfiguration();
    }

    public TemperatureSensor(long internalID) {
        super(DomainType.TEMPERATURE_SENSOR, internalID);
        sensorSubType = SensorSubType.CLIP;
    }

    @Override
    public TemperatureSensorConfiguration getConfiguration() {
        // Throws ClassCastException if the inherited field holds another configuration type.
        return (TemperatureSensorConfiguration) sensorConfiguration;
    }

    @Override
    public TemperatureSensorState getState() {
        return (TemperatureSensorState) sensorState;
    }
}
