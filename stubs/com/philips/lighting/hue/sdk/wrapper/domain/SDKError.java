// Replacement for the Hue SDK's SDKError (the SDK is in no registry): an error with a code and a
// description, as connections report them (bridge errors keep the bridge's error type as code).
package com.philips.lighting.hue.sdk.wrapper.domain;

public class SDKError implements HueError {
    private final int code;
    private final String description;

    public SDKError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return code + " " + description;
    }
}
