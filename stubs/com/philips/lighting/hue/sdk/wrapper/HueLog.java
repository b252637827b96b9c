// Replacement for the Hue SDK's HueLog (the SDK is in no registry): the console level for the
// lines this SDK replacement prints about connections and streaming.
package com.philips.lighting.hue.sdk.wrapper;

public final class HueLog {
    public enum LogLevel {
        OFF, ERROR, INFO
    }

    private static volatile LogLevel consoleLogLevel = LogLevel.INFO;

    private HueLog() {
    }

    public static void setConsoleLogLevel(LogLevel level) {
        consoleLogLevel = level;
    }

    public static void log(LogLevel level, String message) {
        if (level != LogLevel.OFF && level.ordinal() <= consoleLogLevel.ordinal()) {
            System.out.println("HueSDK " + level + ": " + message);
        }
    }
}
