// Replacement for the Hue SDK's HumiditySensorConfiguration (the SDK is in no registry): the
// configuration HumiditySensor creates; it has no values beyond the base.
package com.philips.lighting.hue.sdk.wrapper.domain.device.sensor.environment;

import com.philips.lighting.hue.sdk.wrapper.domain.DomainType;
import com.philips.lighting.hue.sdk.wrapper.domain.device.sensor.SensorConfiguration;

public class HumiditySensorConfiguration extends SensorConfiguration {
    public HumiditySensorConfiguration() {
        super(DomainType.HUMIDITY_SENSOR);
    }
}
