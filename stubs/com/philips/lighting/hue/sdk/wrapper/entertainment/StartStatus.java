// Replacement for the Hue SDK's entertainment StartStatus (the SDK is in no registry): the outcome of
// Entertainment.start.
package com.philips.lighting.hue.sdk.wrapper.entertainment;

public enum StartStatus {
    Success,
    /** No local connection, no such entertainment group, or the bridge refused to stream. */
    Error
}
