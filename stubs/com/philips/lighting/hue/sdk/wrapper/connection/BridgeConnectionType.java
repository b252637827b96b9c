// Replacement for the Hue SDK's connection type (the SDK is in no registry): on the local network,
// or through the remote (cloud) API.
package com.philips.lighting.hue.sdk.wrapper.connection;

public enum BridgeConnectionType {
    LOCAL, REMOTE
}
