/*
 * Humidity sensor device of CLIP subtype, whose getters narrow the inherited configuration and
 * state to the humidity types.
 */
package com.philips.lighting.hue.sdk.wrapper.domain.device.sensor.environment;

import com.philips.lighting.hue.sdk.wrapper.domain.DomainType;
import com.philips.lighting.hue.sdk.wrapper.domain.device.sensor.Sensor;
import com.philips.lighting.hue.sdk.wrapper.domain.device.sensor.SensorSubType;

public class HumiditySensor extends Sensor {
    /**
     * Builds a new sensor with empty humidity state and configuration, so both getters return
     * non-null objects right away.
     */
    public HumiditySensor() {
        super(DomainType.HUMIDITY_SENSOR);

        sensorSubType = SensorSubType.CLIP;
        sensorState = new HumiditySensorState();
        sensorConfiguration = new HumiditySensorConfiguration();
    }

    /**
     * Leaves state and configuration as the base class set them and fixes only the subtype.
     */
    public HumiditySensor(long internalID) {
        super(DomainType.HUMIDITY_SENSOR, internalID);
        sensorSubType = SensorSubType.CLIP;
    }

    @Override
    public HumiditySensorConfiguration getConfiguration() {
        return (HumiditySensorConfiguration) sensorConfiguration;
    }

    @Override
    public HumiditySensorState getState() {
        return (HumiditySensorState) sensorState;
    }
}
