/*
 * Callback contract through which a bridge connection reports lists of errors and connection
 * events, each call naming the connection it came from.
 */
package com.philips.lighting.hue.sdk.wrapper.connection;

import com.philips.lighting.hue.sdk.wrapper.domain.HueError;

import java.util.List;

/**
 * Base connection callback interface.
 * 
 */
public interface BridgeConnectionInternalCallback {

    public void onInternalConnectionError(BridgeConnection connection, 
			List<HueError> errors);

    public void onInternalConnectionEvent(BridgeConnection connection, ConnectionEvent connectionEvent);

    
}
