/*
 * Light level sensor device of CLIP subtype, whose getters narrow the inherited configuration and
 * state to the light level types that carry the dark thresholds and the measured level.
 */
package com.philips.lighting.hue.sdk.wrapper.domain.device.sensor.environment;

import com.philips.lighting.hue.sdk.wrapper.domain.DomainType;
import com.philips.lighting.hue.sdk.wrapper.domain.device.sensor.Sensor;
import com.philips.lighting.hue.sdk.wrapper.domain.device.sensor.SensorSubType;

public class LightLevelSensor extends Sensor {
    /**
     * Creates empty state and configuration so callers can fill in thresholds or a level, whereas
     * the id-based constructor below assigns neither.
     */
    public LightLevelSensor() {
        super(DomainType.LIGHT_LEVEL_SENSOR);

        sensorSubType = SensorSubType.CLIP;
        sensorState = new LightLevelSensorState();
        sensorConfiguration = new LightLevelSensorConfiguration();
    }

    public LightLevelSensor(long internalID) {
        super(DomainType.LIGHT_LEVEL_SENSOR, internalID);
        sensorSubType = SensorSubType.CLIP;
    }

    @Override
    public LightLevelSensorConfiguration getConfiguration() {
        return (LightLevelSensorConfiguration) sensorConfiguration;
    }

    @Override
    public LightLevelSensorState getState() {
        return (LightLevelSensorState) sensorState;
    }
}
