// Replacement for the Hue SDK's BridgeStateUpdatedEvent (the SDK is in no registry): why a bridge's
// state callbacks are called.
package com.philips.lighting.hue.sdk.wrapper.connection;

public enum BridgeStateUpdatedEvent {
    /** The lights and groups were read from the bridge after connecting. */
    INITIALIZED
}
