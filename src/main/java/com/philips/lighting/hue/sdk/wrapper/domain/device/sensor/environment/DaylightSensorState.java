/*
 * Holds the daylight flag reported by a daylight sensor on top of the generic sensor state, with
 * value equality over the inherited fields plus that flag.
 */
package com.philips.lighting.hue.sdk.wrapper.domain.device.sensor.environment;

import com.philips.lighting.hue.sdk.wrapper.domain.DomainType;
import com.philips.lighting.hue.sdk.wrapper.domain.device.sensor.SensorState;

public class DaylightSensorState extends SensorState {
    /**
     * Null means the value is unknown, and equals and hashCode treat two nulls as equal.
     */
    private Boolean daylight;

    public DaylightSensorState() {
        super(DomainType.DAYLIGHT_SENSOR);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!super.equals(obj))
            return false;
        // The class must match exactly, so a subclass instance never equals this one even when
        // every field agrees.
        if (getClass() != obj.getClass())
            return false;
        DaylightSensorState other = (DaylightSensorState) obj;
        if (daylight == null) {
            if (other.daylight != null)
                return false;
        }
        else if (!daylight.equals(other.daylight))
            return false;
        return true;
    }

    public Boolean getDaylight() {
        return daylight;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + ((daylight == null) ? 0 : daylight.hashCode());
        return result;
    }

    public void setDaylight(Boolean daylight) {
        this.daylight = daylight;
    }
}
