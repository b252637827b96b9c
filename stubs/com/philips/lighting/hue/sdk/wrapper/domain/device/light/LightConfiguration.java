// Replacement for the Hue SDK's LightConfiguration (the SDK is in no registry): the fixed facts of a
// light; here its model id.
package com.philips.lighting.hue.sdk.wrapper.domain.device.light;

public class LightConfiguration {
    private final String modelId;

    public LightConfiguration(String modelId) {
        this.modelId = modelId;
    }

    public String getModelId() {
        return modelId;
    }
}
