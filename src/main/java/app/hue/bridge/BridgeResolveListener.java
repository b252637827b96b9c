/*
 * Adapts a single Android network service resolve callback pair into one Kotlin continuation, so a
 * coroutine can wait for the host.
 */
package app.hue.bridge;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import app.log.Logger;

import kotlin.coroutines.Continuation;

// Resumes the continuation with the resolved host, or with null when resolving fails.
public final class BridgeResolveListener implements NsdManager.ResolveListener {

    /**
     * Continuation supplied by the caller; whichever callback fires resumes it.
     */
    public final Continuation continuation;

    public BridgeResolveListener(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onResolveFailed(NsdServiceInfo nsdServiceInfo, int i) {
        // The error code is only logged, so callers cannot tell failure reasons apart.
        Logger.log("Resolve failed: " + i);
        this.continuation.resumeWith(null);
    }

    @Override
    public void onServiceResolved(NsdServiceInfo nsdServiceInfo) {
        // A null service info also yields a null host instead of throwing.
        this.continuation.resumeWith(nsdServiceInfo != null ? nsdServiceInfo.getHost() : null);
    }
}
