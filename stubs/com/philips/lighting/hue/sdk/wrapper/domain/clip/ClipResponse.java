// Replacement for the Hue SDK's ClipResponse (the SDK is in no registry): one success entry of a
// bridge's CLIP reply, as BridgeResponseCallback hands them on.
package com.philips.lighting.hue.sdk.wrapper.domain.clip;

public class ClipResponse {
}
