// Replacement for the Hue SDK's Bridge (the SDK is in no registry): one Hue bridge, its connections
// and the state (lights, groups) that its local connection reads from it.
package com.philips.lighting.hue.sdk.wrapper.domain;

import com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnection;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeStateUpdatedEvent;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeStateUpdatedInternalCallback;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Bridge {
    private final List<BridgeConnection> bridgeConnections = new CopyOnWriteArrayList<>();
    private final List<BridgeStateUpdatedInternalCallback> stateCallbacks = new CopyOnWriteArrayList<>();
    private volatile BridgeState bridgeState = new BridgeState(Collections.emptyList(), Collections.emptyList());

    public void addBridgeConnection(BridgeConnection connection) {
        bridgeConnections.add(connection);
        connection.setBridge(this);
    }

    public List<BridgeConnection> getBridgeConnections() {
        return Collections.unmodifiableList(bridgeConnections);
    }

    public BridgeState getBridgeState() {
        return bridgeState;
    }

    /**
     * Called by the connection once it has read the bridge; every state callback hears of it.
     */
    public void setBridgeState(BridgeState bridgeState) {
        this.bridgeState = bridgeState;
        for (BridgeStateUpdatedInternalCallback callback : stateCallbacks) {
            callback.onInternalBridgeStateUpdated(this, BridgeStateUpdatedEvent.INITIALIZED);
        }
    }

    public void addBridgeStateUpdatedCallback(BridgeStateUpdatedInternalCallback callback) {
        stateCallbacks.add(callback);
    }
}
