// Replacement for the Hue SDK's CancelableOperation (the SDK is in no registry): what a running SDK
// operation (bridge discovery) hands back to be cancelled.
package com.philips.lighting.hue.sdk.wrapper.utilities;

public interface CancelableOperation {
    void cancel();
}
