// Replacement for the Hue SDK's SensorSubType (the SDK is in no registry): CLIP sensors are the ones
// a bridge keeps in software.
package com.philips.lighting.hue.sdk.wrapper.domain.device.sensor;

public enum SensorSubType {
    CLIP
}
