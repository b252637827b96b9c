// Replacement for the Hue SDK's NativeTools (the SDK is in no registry): the string/byte conversions
// the SDK's Java classes use for values they hand to the native side.
package com.philips.lighting.hue.sdk.wrapper.utilities;

import java.nio.charset.StandardCharsets;

public final class NativeTools {
    private NativeTools() {
    }

    public static String BytesToString(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public static byte[] StringToBytes(String string) {
        return string == null ? null : string.getBytes(StandardCharsets.UTF_8);
    }
}
