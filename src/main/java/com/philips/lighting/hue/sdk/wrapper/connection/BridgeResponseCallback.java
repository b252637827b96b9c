package com.philips.lighting.hue.sdk.wrapper.connection;

import com.philips.lighting.hue.sdk.wrapper.domain.Bridge;
import com.philips.lighting.hue.sdk.wrapper.domain.HueError;
import com.philips.lighting.hue.sdk.wrapper.domain.ReturnCode;
import com.philips.lighting.hue.sdk.wrapper.domain.clip.ClipResponse;
import com.philips.lighting.hue.sdk.wrapper.uicallback.CallbackWrapper;

import java.util.List;

/**
 * Observer object providing method to receive CLIP REST-API responses
 * asynchronously.
 * 
 * @see Bridge
 * 
 */
public abstract class BridgeResponseCallback extends CallbackWrapper implements BridgeResponseInternalCallback{

	/**
	 * Processes the CLIP response sent as results of a request have been
	 * executed.
	 * @param bridge
	 *            the {@link Bridge} from which the response came.
	 * @param returnCode
	 *            the return code.
	 * @param clipResponses
	 *            the response list if the request has been successfully
	 *            executed.
	 * @param errors
	 *            list of potential errors if the return code is different than
	 *            SUCCESS.
	 */
	public abstract void handleCallback(final Bridge bridge, final ReturnCode returnCode,
			final List<ClipResponse> clipResponses, final List<HueError> errors);
	
	/**
	 * Posts the CLIP response to {@link #handleCallback}.
	 * @param bridge
	 *            the {@link Bridge} from which the response came.
	 * @param returnCode
	 *            the return code.
	 * @param clipResponses
	 *            the response list if the request has been successfully
	 *            executed.
	 * @param errors
	 *            list of potential errors if the return code is different than
	 *            SUCCESS.
	 */
	@Override
	public final void handleInternalCallback(final Bridge bridge, final ReturnCode returnCode,
			final List<ClipResponse> clipResponses, final List<HueError> errors){
		// Hands handleCallback to CallbackWrapper's post instead of calling it directly. The
		// method is final, so every internal response takes this path. The parameters are final so
		// the anonymous Runnable can capture them.
		post(new Runnable(){
			@Override
			public void run() {
				handleCallback(bridge, returnCode, clipResponses , errors);
			}
		});
	}
}
