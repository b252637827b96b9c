package com.philips.lighting.hue.sdk.wrapper.domain.device.sensor.environment;

import com.philips.lighting.hue.sdk.wrapper.domain.DomainType;
import com.philips.lighting.hue.sdk.wrapper.domain.device.sensor.SensorConfiguration;

/**
 * Both thresholds start null. An unset threshold never equals a set one, and it hashes as 0.
 */
public class LightLevelSensorConfiguration extends SensorConfiguration {
    private Integer thresholdDark = null;
    private Integer thresholdOffset = null;

    public LightLevelSensorConfiguration() {
        super(DomainType.LIGHT_LEVEL_SENSOR);
    }

    public LightLevelSensorConfiguration(SensorConfiguration configuration) {
        super(DomainType.LIGHT_LEVEL_SENSOR, configuration);
    }

    /**
     * Either argument may be null to leave that threshold unset.
     */
    public LightLevelSensorConfiguration(Integer thresholdDark, Integer thresholdOffset) {
        this();

        this.thresholdDark = thresholdDark;
        this.thresholdOffset = thresholdOffset;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // This runs before getClass(), so super.equals must return false for null or
        // obj.getClass() would throw.
        if (!super.equals(obj))
            return false;
        // getClass() rather than instanceof, so a subclass instance never equals this type.
        if (getClass() != obj.getClass())
            return false;
        LightLevelSensorConfiguration other = (LightLevelSensorConfiguration) obj;
        if (thresholdDark == null) {
            if (other.thresholdDark != null)
                return false;
        }
        else if (!thresholdDark.equals(other.thresholdDark))
            return false;
        if (thresholdOffset == null) {
            if (other.thresholdOffset != null)
                return false;
        }
        else if (!thresholdOffset.equals(other.thresholdOffset))
            return false;
        return true;
    }

    /**
     * @return The light level at which dark is reported in the {@link LightLevelSensorState}.
     */
    public Integer getThresholdDark() {
        return thresholdDark;
    }

    /**
     * @return The light level above the dark threshold at which bright is reported in the
     * {@link LightLevelSensorState}.
     */
    public Integer getThresholdOffset() {
        return thresholdOffset;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // The order matters for the result: swapping the dark and offset values gives a different
        // hash.
        result = prime * result + ((thresholdDark == null) ? 0 : thresholdDark.hashCode());
        result = prime * result + ((thresholdOffset == null) ? 0 : thresholdOffset.hashCode());
        return result;
    }

    /**
     * Sets the light level at which dark is reported in the {@link LightLevelSensorState}.
     * 
     * @param thresholdDark
     * The light level to report dark in the sensor state
     */
    public void setThresholdDark(Integer thresholdDark) {
        this.thresholdDark = thresholdDark;
    }

    /**
     * Sets the value by which the dark threshold is increased for determining the threshold at which bright is
     * reported.
     * 
     * @param thresholdOffset
     * The light level above the threshold to report bright in the sensor state
     */
    public void setThresholdOffset(Integer thresholdOffset) {
        // The bright level is derived from both thresholds. For example, with thresholdDark 16000
        // and thresholdOffset 7000, bright is reported above 23000.
        this.thresholdOffset = thresholdOffset;
    }
}
