package com.philips.lighting.hue.sdk.wrapper.connection;

import com.philips.lighting.hue.sdk.wrapper.domain.Bridge;
import com.philips.lighting.hue.sdk.wrapper.domain.HueError;
import com.philips.lighting.hue.sdk.wrapper.domain.ReturnCode;
import com.philips.lighting.hue.sdk.wrapper.domain.clip.ClipResponse;

import java.util.List;

/**
 * Observer object providing method to receive CLIP REST-API responses asynchronously.
 * 
 * @see Bridge
 * 
 */
public interface BridgeResponseInternalCallback {
	/**
	 * BridgeResponseCallback implements this as a final method that forwards to handleCallback
	 * through post.
	 */
	public void handleInternalCallback(final Bridge bridge, final ReturnCode returnCode, final List<ClipResponse> clipResponses, final List<HueError> errors);
}
