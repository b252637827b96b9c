// Replacement for the Hue SDK's entertainment Callback (the SDK is in no registry): called once when
// Entertainment.stop or shutDown has finished.
package com.philips.lighting.hue.sdk.wrapper.entertainment;

public interface Callback {
    void handleCallback();
}
