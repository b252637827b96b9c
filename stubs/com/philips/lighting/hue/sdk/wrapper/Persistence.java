// Replacement for the Hue SDK's Persistence (the SDK is in no registry): where the SDK keeps the
// user names that bridges gave this device, so a bridge needs its link button pressed only once.
package com.philips.lighting.hue.sdk.wrapper;

import com.philips.lighting.hue.sdk.wrapper.utilities.InitSdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public final class Persistence {
    private static String storagePath;
    private static String deviceIdentifier = "huesdk";
    private static Properties users;

    private Persistence() {
    }

    public static synchronized void setStorageLocation(String storagePath, String deviceIdentifier) {
        Persistence.storagePath = storagePath;
        Persistence.deviceIdentifier = deviceIdentifier;
        users = null;
    }

    public static synchronized String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public static synchronized String getUsername(String bridgeIp) {
        return users().getProperty(bridgeIp);
    }

    public static synchronized void setUsername(String bridgeIp, String username) {
        users().setProperty(bridgeIp, username);
        File file = file();
        if (file == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            users.store(out, "bridge ip = user name");
        } catch (IOException e) {
            HueLog.log(HueLog.LogLevel.ERROR, "could not store the bridge user names in " + file + ": " + e);
        }
    }

    private static Properties users() {
        if (users == null) {
            users = new Properties();
            File file = file();
            if (file != null && file.isFile()) {
                try (InputStream in = new FileInputStream(file)) {
                    users.load(in);
                } catch (IOException e) {
                    HueLog.log(HueLog.LogLevel.ERROR, "could not read the bridge user names in " + file + ": " + e);
                }
            }
        }
        return users;
    }

    // With no location set, the application's files folder is used; with neither, names stay in memory.
    private static File file() {
        String path = storagePath;
        if (path == null && InitSdk.getApplicationContext() != null) {
            path = InitSdk.getApplicationContext().getFilesDir().getAbsolutePath();
        }
        return path == null ? null : new File(path, deviceIdentifier + ".bridges.properties");
    }
}
