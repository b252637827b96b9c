package com.philips.lighting.hue.sdk.wrapper.connection;

/**
 * Provider class that allows to create connection options for local and remote connections.
 * 
 * @see BridgeConnectionOptions
 * 
 */
public class BridgeConnectionOptionsProvider {

	/**
	 * Provides the specified local connection options for the given {@code ipAddress} and {@code username},
	 * excluding remote specific options.
	 * 
	 * @param ipAddress
	 *                the ip address. 
	 * @param username
	 *                the whitelisted username. 
	 * @param psk
	 *                the pre-shared key. 
	 * 
	 * @return the specified local connection options.
	 */		
	public static LocalBridgeConnectionOptions provideLocalConnectionOptions(String ipAddress, String username, String psk) {
		// Without an explicit protocol, local connections default to HTTP. Use the four-argument
		// overload to pick another protocol.
		return new LocalBridgeConnectionOptions(ipAddress, username, psk, BridgeConnectionProtocol.HTTP);
	}
	
	/**
	 * Provides the specified local connection options for the given {@code ipAddress} and {@code username},
	 * excluding remote specific options.
	 * 
	 * @param ipAddress
	 *                the ip address. 
	 * @param username
	 *                the whitelisted username. 
	 * @param psk
	 *                the pre-shared key.
	 * @param protocol
	 * 				  the protocol to be used.
	 * 
	 * @return the specified local connection options.
	 */	
	public static LocalBridgeConnectionOptions provideLocalConnectionOptions(String ipAddress, String username, String psk, BridgeConnectionProtocol protocol) {
		// Arguments are passed through unchanged, with no check here for null or empty values.
		return new LocalBridgeConnectionOptions(ipAddress, username, psk, protocol);
	}
}
