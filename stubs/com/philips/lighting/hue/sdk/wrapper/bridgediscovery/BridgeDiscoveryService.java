// Replacement for the Hue SDK's BridgeDiscoveryService (the SDK is in no registry): the interface
// that the tree's BridgeDiscoveryServiceImpl implements with native methods.
package com.philips.lighting.hue.sdk.wrapper.bridgediscovery;

import com.philips.lighting.hue.sdk.wrapper.discovery.BridgeDiscovery;
import com.philips.lighting.hue.sdk.wrapper.utilities.CancelableOperation;

import java.util.Collection;
import java.util.EnumSet;

public interface BridgeDiscoveryService {
    CancelableOperation find(BridgeDiscoverySink sink);

    CancelableOperation find(String bridgeUniqueId, EnumSet<BridgeDiscovery.Option> methods, BridgeDiscoverySink sink);

    CancelableOperation find(Collection<String> bridgesToExclude, EnumSet<BridgeDiscovery.Option> methods, BridgeDiscoverySink sink);

    CancelableOperation connect(String ipAddress, BridgeDiscoverySink sink);
}
