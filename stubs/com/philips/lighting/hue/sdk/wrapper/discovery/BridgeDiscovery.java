// Replacement for the Hue SDK's BridgeDiscovery (the SDK is in no registry): the discovery methods a
// bridge search may use.
package com.philips.lighting.hue.sdk.wrapper.discovery;

public final class BridgeDiscovery {
    public enum Option {
        UPNP, IPSCAN, NUPNP
    }

    private BridgeDiscovery() {
    }
}
