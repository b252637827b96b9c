// Replacement for the Hue SDK's BridgeConnection (the SDK is in no registry): a connection to one
// bridge that reports its events and errors to the callback set on it.
package com.philips.lighting.hue.sdk.wrapper.connection;

import com.philips.lighting.hue.sdk.wrapper.HueLog;
import com.philips.lighting.hue.sdk.wrapper.domain.Bridge;
import com.philips.lighting.hue.sdk.wrapper.domain.HueError;

import java.util.List;

public abstract class BridgeConnection {
    private volatile Bridge bridge;
    private volatile BridgeConnectionInternalCallback connectionCallback;

    public abstract void connect();

    public abstract void disconnect();

    public Bridge getBridge() {
        return bridge;
    }

    /**
     * Called by Bridge.addBridgeConnection.
     */
    public void setBridge(Bridge bridge) {
        this.bridge = bridge;
    }

    public void setConnectionCallback(BridgeConnectionInternalCallback callback) {
        this.connectionCallback = callback;
    }

    protected void reportEvent(ConnectionEvent event) {
        HueLog.log(HueLog.LogLevel.INFO, "connection event " + event);
        BridgeConnectionInternalCallback callback = connectionCallback;
        if (callback != null) {
            callback.onInternalConnectionEvent(this, event);
        }
    }

    protected void reportErrors(List<HueError> errors) {
        HueLog.log(HueLog.LogLevel.ERROR, "connection errors " + errors);
        BridgeConnectionInternalCallback callback = connectionCallback;
        if (callback != null) {
            callback.onInternalConnectionError(this, errors);
        }
    }
}
