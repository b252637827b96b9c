// Replacement for the Hue SDK's entertainment StartCallback (the SDK is in no registry): called once
// when Entertainment.start has started streaming, or could not.
package com.philips.lighting.hue.sdk.wrapper.entertainment;

public interface StartCallback {
    void handleCallback(StartStatus status);
}
