/*
 * Wraps a single humidity reading over the generic sensor state, and equals and hashCode extend
 * the inherited ones with that reading so instances can be compared or used as map keys.
 */
package com.philips.lighting.hue.sdk.wrapper.domain.device.sensor.environment;

import com.philips.lighting.hue.sdk.wrapper.domain.DomainType;
import com.philips.lighting.hue.sdk.wrapper.domain.device.sensor.SensorState;

public class HumiditySensorState extends SensorState {
    private Integer humidity;

    public HumiditySensorState() {
        super(DomainType.HUMIDITY_SENSOR);
    }

    public HumiditySensorState(Integer humidity) {
        this();
        this.humidity = humidity;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!super.equals(obj))
            return false;
        if (getClass() != obj.getClass())
            return false;
        HumiditySensorState other = (HumiditySensorState) obj;
        if (humidity == null) {
            if (other.humidity != null)
                return false;
        }
        else if (!humidity.equals(other.humidity))
            return false;
        return true;
    }

    public Integer getHumidity() {
        return humidity;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // Null adds 0, so a state with no reading hashes to 31 times the base hash, while a
        // reading of 45 gives 31 times the base hash plus 45.
        result = prime * result + ((humidity == null) ? 0 : humidity.hashCode());
        return result;
    }

    public void setHumidity(Integer humidity) {
        this.humidity = humidity;
    }
}
