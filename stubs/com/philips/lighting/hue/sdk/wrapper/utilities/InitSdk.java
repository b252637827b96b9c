// Replacement for the Hue SDK's InitSdk (the SDK is in no registry): keeps the application context;
// Persistence stores its files in the context's files folder when no other location was set.
package com.philips.lighting.hue.sdk.wrapper.utilities;

import android.content.Context;

public final class InitSdk {
    private static volatile Context applicationContext;

    private InitSdk() {
    }

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
