// Replacement for the Hue SDK's RemoteBridgeConnectionOptions (the SDK is in no registry): options
// of a connection through the remote (cloud) API.
package com.philips.lighting.hue.sdk.wrapper.connection;

public class RemoteBridgeConnectionOptions extends BridgeConnectionOptions {
    @Override
    public BridgeConnectionType getConnectionType() {
        return BridgeConnectionType.REMOTE;
    }
}
