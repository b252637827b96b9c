// Replacement for the Hue SDK's LightPoint (the SDK is in no registry): one light of a bridge, as
// read from the bridge's light list.
package com.philips.lighting.hue.sdk.wrapper.domain.device.light;

public class LightPoint {
    private final String identifier;
    private final String name;
    private final LightConfiguration lightConfiguration;

    public LightPoint(String identifier, String name, LightConfiguration lightConfiguration) {
        this.identifier = identifier;
        this.name = name;
        this.lightConfiguration = lightConfiguration;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public LightConfiguration getLightConfiguration() {
        return lightConfiguration;
    }
}
