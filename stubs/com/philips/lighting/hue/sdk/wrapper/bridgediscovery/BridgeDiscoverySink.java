// Replacement for the Hue SDK's BridgeDiscoverySink (the SDK is in no registry): what a bridge
// search reports to; the tree's BridgeDiscoverySinkBuilder builds one from lambdas.
package com.philips.lighting.hue.sdk.wrapper.bridgediscovery;

import com.philips.lighting.hue.sdk.wrapper.domain.Bridge;

import java.util.Collection;

public interface BridgeDiscoverySink {
    void onBridgeInitialized(Bridge bridge);

    void onBridgesDiscovered(Collection<String> foundBridges, Collection<String> ignoredBridges);

    void onDone(BridgeDiscoveryStatus status);
}
