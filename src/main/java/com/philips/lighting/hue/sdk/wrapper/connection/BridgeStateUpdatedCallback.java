/*
 * Adapts the internal bridge-state callback for subclasses: each update is handed to post,
 * inherited from CallbackWrapper, which later runs the subclass's onBridgeStateUpdated.
 */
package com.philips.lighting.hue.sdk.wrapper.connection;

import com.philips.lighting.hue.sdk.wrapper.domain.Bridge;
import com.philips.lighting.hue.sdk.wrapper.uicallback.CallbackWrapper;

/**
 * Observer object providing method to partial Bridge resource update.
 * 
 * @see Bridge
 */

public abstract class BridgeStateUpdatedCallback extends CallbackWrapper implements BridgeStateUpdatedInternalCallback{
    public abstract void onBridgeStateUpdated(Bridge bridge, BridgeStateUpdatedEvent bridgeStateUpdatedEvent);
    
    /**
     * Final so subclasses cannot skip the post step; the parameters are final because the
     * anonymous Runnable captures them.
     */
    @Override
    public final void onInternalBridgeStateUpdated(final Bridge bridge, final BridgeStateUpdatedEvent bridgeStateUpdatedEvent){
        post(new Runnable(){
            @Override
            public void run() {
                onBridgeStateUpdated(bridge, bridgeStateUpdatedEvent);
            }
        });
    }
}
