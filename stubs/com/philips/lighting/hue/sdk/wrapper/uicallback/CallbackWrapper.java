// Replacement for the Hue SDK's CallbackWrapper (the SDK is in no registry): callbacks that extend it
// hand their work to post(), which runs it on one SDK callback thread, in order.
package com.philips.lighting.hue.sdk.wrapper.uicallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class CallbackWrapper {
    private static final ExecutorService CALLBACK_THREAD = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "hue-callbacks");
        thread.setDaemon(true);
        return thread;
    });

    protected void post(Runnable runnable) {
        CALLBACK_THREAD.execute(runnable);
    }
}
