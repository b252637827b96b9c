package com.philips.lighting.hue.sdk.wrapper.connection;

import com.philips.lighting.hue.sdk.wrapper.domain.Bridge;

/**
 * Observer object providing method to partial Bridge resource update.
 * 
 * @see Bridge
 */

public interface BridgeStateUpdatedInternalCallback {
    /**
     * BridgeStateUpdatedCallback implements this by forwarding each update to onBridgeStateUpdated
     * through post.
     */
    void onInternalBridgeStateUpdated(final Bridge bridge, final BridgeStateUpdatedEvent bridgeStateUpdatedEvent);
}
