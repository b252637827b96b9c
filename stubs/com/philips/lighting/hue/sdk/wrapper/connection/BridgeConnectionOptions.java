// Replacement for the Hue SDK's BridgeConnectionOptions (the SDK is in no registry): what a
// connection is made from; BridgeConnectionProvider picks the connection class by its type.
package com.philips.lighting.hue.sdk.wrapper.connection;

public abstract class BridgeConnectionOptions {
    public abstract BridgeConnectionType getConnectionType();
}
