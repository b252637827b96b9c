// Replacement for the Hue SDK's HueError (the SDK is in no registry): an error reported by a bridge
// or by the SDK.
package com.philips.lighting.hue.sdk.wrapper.domain;

public interface HueError {
    int getCode();

    String getDescription();
}
