// Replacement for the Hue SDK's ReturnCode (the SDK is in no registry): the numeric result of an SDK
// call, which BridgeResponseDispatcher turns into an SDKError.
package com.philips.lighting.hue.sdk.wrapper.domain;

public final class ReturnCode {
    private final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
