// Replacement for the Hue SDK's RemoteBridgeConnection (the SDK is in no registry): the remote
// (cloud) API is not part of this replacement, so connecting reports COULD_NOT_CONNECT.
package com.philips.lighting.hue.sdk.wrapper.connection;

import com.philips.lighting.hue.sdk.wrapper.domain.HueError;
import com.philips.lighting.hue.sdk.wrapper.domain.SDKError;

import java.util.Collections;

public class RemoteBridgeConnection extends BridgeConnection {
    public RemoteBridgeConnection(RemoteBridgeConnectionOptions options) {
    }

    @Override
    public void connect() {
        reportErrors(Collections.<HueError>singletonList(new SDKError(-1, "remote connections are not supported")));
        reportEvent(ConnectionEvent.COULD_NOT_CONNECT);
    }

    @Override
    public void disconnect() {
    }
}
