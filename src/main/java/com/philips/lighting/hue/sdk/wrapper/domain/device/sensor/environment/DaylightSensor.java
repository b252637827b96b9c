/*
 * Daylight sensor device of CLIP subtype, whose getters narrow the inherited configuration and
 * state fields to their daylight types.
 */
package com.philips.lighting.hue.sdk.wrapper.domain.device.sensor.environment;

import com.philips.lighting.hue.sdk.wrapper.domain.DomainType;
import com.philips.lighting.hue.sdk.wrapper.domain.device.sensor.Sensor;
import com.philips.lighting.hue.sdk.wrapper.domain.device.sensor.SensorSubType;

public class DaylightSensor extends Sensor {
    /**
     * Private, so other classes cannot create instances with new; unlike the sibling sensors it
     * assigns no state or configuration, leaving both fields as the base class set them.
     */
    private DaylightSensor(long internalID) {
        super(DomainType.DAYLIGHT_SENSOR, internalID);
        sensorSubType = SensorSubType.CLIP;
    }

    @Override
    public DaylightSensorConfiguration getConfiguration() {
        // Throws ClassCastException if the inherited field holds another configuration type, while
        // null passes through the cast.
        return (DaylightSensorConfiguration) sensorConfiguration;
    }

    @Override
    public DaylightSensorState getState() {
        return (DaylightSensorState) sensorState;
    }
}
