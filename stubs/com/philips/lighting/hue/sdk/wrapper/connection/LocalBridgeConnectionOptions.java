// Replacement for the Hue SDK's LocalBridgeConnectionOptions (the SDK is in no registry): the bridge's
// address on the local network and the user name it gave this device (null when it has none yet).
package com.philips.lighting.hue.sdk.wrapper.connection;

public class LocalBridgeConnectionOptions extends BridgeConnectionOptions {
    private final String ipAddress;
    private final String username;
    // The key for encrypted streaming; this replacement streams over the local connection's protocol.
    private final String psk;
    private final BridgeConnectionProtocol protocol;

    public LocalBridgeConnectionOptions(String ipAddress, String username, String psk, BridgeConnectionProtocol protocol) {
        this.ipAddress = ipAddress;
        this.username = username;
        this.psk = psk;
        this.protocol = protocol;
    }

    @Override
    public BridgeConnectionType getConnectionType() {
        return BridgeConnectionType.LOCAL;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getUsername() {
        return username;
    }

    public BridgeConnectionProtocol getProtocol() {
        return protocol;
    }
}
