// Replacement for the Hue SDK's BridgeConnectionProtocol (the SDK is in no registry): the protocol a
// local connection speaks to the bridge.
package com.philips.lighting.hue.sdk.wrapper.connection;

public enum BridgeConnectionProtocol {
    HTTP
}
