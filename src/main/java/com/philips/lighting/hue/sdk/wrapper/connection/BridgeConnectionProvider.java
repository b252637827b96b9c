package com.philips.lighting.hue.sdk.wrapper.connection;

import com.philips.lighting.hue.sdk.wrapper.domain.Bridge;

/**
 * Provider class that allows to create connection based on given connection options.
 * 
 * @see BridgeConnection
 * 
 */
public class BridgeConnectionProvider {
		
	/**
	 * Creates the connection from the given connection options.
	 * 
	 * @param connectionOptions
	 *                the connection options. 
	 * @param bridge
	 *                the Bridge the connection belongs to.
	 * 
	 * @return the connection. 
	 */		
	public static BridgeConnection getBridgeConnection(BridgeConnectionOptions connectionOptions, Bridge bridge) {
		BridgeConnection connection = null;
				
		// A null options object throws here. A type other than LOCAL or REMOTE leaves connection
		// null.
		switch (connectionOptions.getConnectionType()) {
		case LOCAL:
			// The options object must be the subclass matching its connection type, or the cast
			// throws ClassCastException.
			connection = new LocalBridgeConnection((LocalBridgeConnectionOptions)connectionOptions);
			break;		
		case REMOTE:
		    connection = new RemoteBridgeConnection((RemoteBridgeConnectionOptions)connectionOptions);
            break;      
		}
		
		// The connection is registered on the bridge before it is returned.
		bridge.addBridgeConnection(connection);
		
		return connection;		
	}
}
