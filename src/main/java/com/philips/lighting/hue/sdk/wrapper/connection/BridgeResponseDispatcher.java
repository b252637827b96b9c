package com.philips.lighting.hue.sdk.wrapper.connection;

import com.philips.lighting.hue.sdk.wrapper.domain.Bridge;
import com.philips.lighting.hue.sdk.wrapper.domain.HueError;
import com.philips.lighting.hue.sdk.wrapper.domain.ReturnCode;
import com.philips.lighting.hue.sdk.wrapper.domain.SDKError;
import com.philips.lighting.hue.sdk.wrapper.domain.clip.ClipResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for dispatching bridge response.
 */
public class BridgeResponseDispatcher {
	
	private static final String MSG_INVALID_METHOD_CALL = "Invalid method call!";
	
	/**
	 * Dispatches request bridge with provided return code as error code in a list
	 * 
	 * @param responseCallback
	 *            the {@link BridgeResponseCallback} callback listener.
	 * @param bridge
	 *            the {@link Bridge} from which the response came.
	 * @param returnCode
	 *            the error return code.
	 */
	
	public static void dispatch(BridgeResponseCallback responseCallback,final Bridge bridge,ReturnCode returnCode){
		// A null callback makes dispatch a no-op.
		if(responseCallback != null){
			// The response list is always empty, and the error list holds a single SDKError whose
			// code is the return code's value.
			List<ClipResponse> clipResponses = new ArrayList<ClipResponse>();			
			List<HueError> errors = new ArrayList<HueError>();
			
			//in case there is an invalid method call we just set the return code as error code
			errors.add(new SDKError(returnCode.getValue(), MSG_INVALID_METHOD_CALL));			
			// Calls handleCallback directly, not handleInternalCallback, so this result does not
			// go through post.
			responseCallback.handleCallback(bridge, returnCode, clipResponses, errors);
		}
	}
}
