/*
 * Wraps a single temperature reading over the generic sensor state, with equality and hashing that
 * extend the inherited ones by that reading.
 */
package com.philips.lighting.hue.sdk.wrapper.domain.device.sensor.environment;

import com.philips.lighting.hue.sdk.wrapper.domain.DomainType;
import com.philips.lighting.hue.sdk.wrapper.domain.device.sensor.SensorState;

public class TemperatureSensorState extends SensorState {
    private Integer temperature;

    public TemperatureSensorState() {
        super(DomainType.TEMPERATURE_SENSOR);
    }

    /**
     * Accepts null, which leaves the reading unknown, the same as the no-argument constructor.
     */
    public TemperatureSensorState(Integer temperature) {
        this();
        this.temperature = temperature;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Base fields are compared first, so two states with the same temperature still differ if
        // any inherited field differs.
        if (!super.equals(obj))
            return false;
        if (getClass() != obj.getClass())
            return false;
        TemperatureSensorState other = (TemperatureSensorState) obj;
        if (temperature == null) {
            if (other.temperature != null)
                return false;
        }
        else if (!temperature.equals(other.temperature))
            return false;
        return true;
    }

    public Integer getTemperature() {
        return temperature;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // A reading of 21 adds 21 to 31 times the base hash, and null adds 0.
        result = prime * result + ((temperature == null) ? 0 : temperature.hashCode());
        return result;
    }

    public void setTemperature(Integer temperature) {
        this.temperature = temperature;
    }
}
