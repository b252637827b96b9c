/*
 * Holds a light level sensor's measured level together with dark and daylight flags, each null
 * until known. Equality and hashing cover the inherited fields plus all three values, checked in
 * the same order: dark, daylight, level.
 */
package com.philips.lighting.hue.sdk.wrapper.domain.device.sensor.environment;

import com.philips.lighting.hue.sdk.wrapper.domain.DomainType;
import com.philips.lighting.hue.sdk.wrapper.domain.device.sensor.SensorState;

public class LightLevelSensorState extends SensorState {
    /**
     * Both flags can be read here, but this class offers no setters for them; only the level has
     * setters.
     */
    private Boolean daylight = null;
    private Boolean dark = null;
    private Integer lightLevel = null;

    public LightLevelSensorState() {
        super(DomainType.LIGHT_LEVEL_SENSOR);
    }

    public LightLevelSensorState(Integer lightLevel) {
        this();

        this.lightLevel = lightLevel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!super.equals(obj))
            return false;
        if (getClass() != obj.getClass())
            return false;
        LightLevelSensorState other = (LightLevelSensorState) obj;
        if (dark == null) {
            if (other.dark != null)
                return false;
        }
        else if (!dark.equals(other.dark))
            return false;
        if (daylight == null) {
            if (other.daylight != null)
                return false;
        }
        else if (!daylight.equals(other.daylight))
            return false;
        if (lightLevel == null) {
            if (other.lightLevel != null)
                return false;
        }
        else if (!lightLevel.equals(other.lightLevel))
            return false;
        return true;
    }

    public Boolean getDark() {
        return dark;
    }

    public Boolean getDaylight() {
        return daylight;
    }

    public Integer getLightLevel() {
        return lightLevel;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // Null fields add 0. For example, dark true, daylight null and level 10 give ((31*b +
        // 1231)*31 + 0)*31 + 10, where b is the base hash.
        result = prime * result + ((dark == null) ? 0 : dark.hashCode());
        result = prime * result + ((daylight == null) ? 0 : daylight.hashCode());
        result = prime * result + ((lightLevel == null) ? 0 : lightLevel.hashCode());
        return result;
    }

    /**
     * Boxes a primitive level. A call such as setLightLevel(250) resolves to this overload, while
     * setLightLevel(null) resolves to the Integer one and clears the level.
     */
    public void setLightLevel(int lightLevel) {
        this.lightLevel = Integer.valueOf(lightLevel);
    }

    public void setLightLevel(Integer lightLevel) {
        this.lightLevel = lightLevel;
    }
}
