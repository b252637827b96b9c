package com.philips.lighting.hue.sdk.wrapper.connection;

import com.philips.lighting.hue.sdk.wrapper.domain.Bridge;
import com.philips.lighting.hue.sdk.wrapper.domain.HueError;
import com.philips.lighting.hue.sdk.wrapper.domain.device.Device;

import java.util.List;

/**
 * Observer object providing callbacks for devices found after device search.
 * 
 * @see Bridge
 * 
 */
public interface FoundDevicesInternalCallback {
	
	/**
	 * Provides all newly found devices during a device search.
	 * @param bridge
	 *            the {@link Bridge} that is searching.
	 * @param foundDevices
	 *            the list of found {@link Device}.
	 * @param errors
	 *            the potential list of found error, if any.			
	 */
	public void onInternalDevicesFound(final Bridge bridge, final List<Device> foundDevices, final List<HueError> errors);
	
	/**
	 * Provides status notification for the device search, used to indicate end of search.
	 * @param bridge
	 *            the {@link Bridge} that was searching.
	 * @param errors
	 *            the potential list of found error, if any.			
	 */
	
	public void onInternalDeviceSearchFinished(final Bridge bridge, final List<HueError> errors);	
}
