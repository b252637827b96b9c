// Replacement for the Hue SDK's entertainment Light (the SDK is in no registry): one light of the
// streamed entertainment group, as effects are asked for its colour.
package com.philips.lighting.hue.sdk.wrapper.entertainment;

public final class Light {
    private final String id;

    Light(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
