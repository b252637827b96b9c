// Replacement for the Hue SDK's DomainType (the SDK is in no registry): the kinds of bridge
// resources that the tree's sensor classes name.
package com.philips.lighting.hue.sdk.wrapper.domain;

public enum DomainType {
    DAYLIGHT_SENSOR, HUMIDITY_SENSOR, LIGHT_LEVEL_SENSOR, TEMPERATURE_SENSOR
}
