package com.philips.lighting.hue.sdk.wrapper.domain.device.sensor.environment;

import com.philips.lighting.hue.sdk.wrapper.domain.DomainType;
import com.philips.lighting.hue.sdk.wrapper.domain.device.sensor.SensorConfiguration;
import com.philips.lighting.hue.sdk.wrapper.utilities.NativeTools;

import java.util.Arrays;

public class DaylightSensorConfiguration extends SensorConfiguration {
    private Boolean configured;
    /**
     * Coordinates are kept as the bytes made from the given strings, so two configurations match
     * only when those bytes match exactly.
     */
    private byte[] latitude;
    private byte[] longitude;
    private Integer sunriseOffset;
    private Integer sunsetOffset;

    public DaylightSensorConfiguration() {
        super(DomainType.DAYLIGHT_SENSOR);
    }

    public DaylightSensorConfiguration(SensorConfiguration configuration) {
        super(DomainType.DAYLIGHT_SENSOR, configuration);
    }

    /**
     * Offsets are stored as given; either may be null, which the getters report as unknown.
     */
    public DaylightSensorConfiguration(String latitude, String longitude, Integer sunriseOffset, Integer sunsetOffset) {
        this();
        setLatitude(latitude);
        setLongitude(longitude);
        this.sunriseOffset = sunriseOffset;
        this.sunsetOffset = sunsetOffset;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // This runs before getClass(), so super.equals must return false for null or
        // obj.getClass() would throw.
        if (!super.equals(obj))
            return false;
        // getClass() rather than instanceof, so a subclass instance never equals this type and
        // equals stays symmetric.
        if (getClass() != obj.getClass())
            return false;
        DaylightSensorConfiguration other = (DaylightSensorConfiguration) obj;
        // Arrays.equals compares contents, not references, and treats two null arrays as equal.
        if (!Arrays.equals(latitude, other.latitude))
            return false;
        if (!Arrays.equals(longitude, other.longitude))
            return false;
        if (sunriseOffset == null) {
            if (other.sunriseOffset != null)
                return false;
        }
        else if (!sunriseOffset.equals(other.sunriseOffset))
            return false;
        if (sunsetOffset == null) {
            if (other.sunsetOffset != null)
                return false;
        }
        else if (!sunsetOffset.equals(other.sunsetOffset))
            return false;
        if (configured == null) {
            if (other.configured != null)
                return false;
        }
        else if (!configured.equals(other.configured))
            return false;
        return true;
    }

    /**
     * Returns the configured sunrise offset.
     *
     * @return The sunrise offset, or null if unknown
     */
    public Integer getSunriseOffset() {
        return sunriseOffset;
    }

    /**
     * Returns the configured sunset offset.
     *
     * @return The sunset offset, or null if unknown
     */
    public Integer getSunsetOffset() {
        return sunsetOffset;
    }

    /**
     * configured is left out of the hash. This stays consistent with equals, because objects that
     * equals accepts also agree on every hashed field.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + Arrays.hashCode(latitude);
        result = prime * result + Arrays.hashCode(longitude);
        result = prime * result + ((sunriseOffset == null) ? 0 : sunriseOffset.hashCode());
        result = prime * result + ((sunsetOffset == null) ? 0 : sunsetOffset.hashCode());
        return result;
    }

    /**
     * Retrieves whether the sensor is configured.
     * 
     * @return True if the sensor is configured, or null if unknown
     */
    public Boolean isConfigured() {
        return configured;
    }

    /**
     * Sets the latitude.
     * 
     * @param latitude
     * The latitude
     */
    public void setLatitude(String latitude) {
        this.latitude = NativeTools.StringToBytes(latitude);
    }

    /**
     * Sets the longitude.
     * 
     * @param longitude
     * The longitude
     */
    public void setLongitude(String longitude) {
        this.longitude = NativeTools.StringToBytes(longitude);
    }

    /**
     * Sets the sunrise offset.
     * 
     * @param sunriseOffset
     * The sunrise offset
     */
    public void setSunriseOffset(Integer sunriseOffset) {
        this.sunriseOffset = sunriseOffset;
    }

    /**
     * Sets the sunset offset.
     * 
     * @param sunsetOffset
     * The sunset offset
     */
    public void setSunsetOffset(Integer sunsetOffset) {
        this.sunsetOffset = sunsetOffset;
    }
}
