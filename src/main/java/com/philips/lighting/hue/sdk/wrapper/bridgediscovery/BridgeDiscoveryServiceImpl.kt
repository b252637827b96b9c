/*
 * Kotlin face of a native bridge discovery service: every member is external, and the only
 * constructor is private. Each search reports through the given sink and returns a
 * CancelableOperation for stopping it.
 */
package com.philips.lighting.hue.sdk.wrapper.bridgediscovery

import com.philips.lighting.hue.sdk.wrapper.WrapperObject
import com.philips.lighting.hue.sdk.wrapper.discovery.BridgeDiscovery
import com.philips.lighting.hue.sdk.wrapper.utilities.CancelableOperation

import java.util.EnumSet

/**
 * Implementation of [BridgeDiscoveryService] interface
 */
class BridgeDiscoveryServiceImpl : WrapperObject, BridgeDiscoveryService {
    // region Private construction
    private constructor(scope: WrapperObject.Scope)
    // endregion

    // region WrapperObject implementation
    external override fun delete()
    // endregion

    // region BridgeDiscoveryService implementation
    external override fun find(sink: BridgeDiscoverySink): CancelableOperation
    /**
     * Searches for one bridge by its unique id, using the discovery options in methods.
     */
    external override fun find(bridgeUniqueId: String, methods: EnumSet<BridgeDiscovery.Option>, sink: BridgeDiscoverySink): CancelableOperation
    /**
     * Searches while skipping the listed bridge ids.
     */
    external override fun find(bridgesToExclude: Collection<String>, methods: EnumSet<BridgeDiscovery.Option>, sink: BridgeDiscoverySink): CancelableOperation
    /**
     * Targets a bridge at a known IP address.
     */
    external override fun connect(ipAddress: String, sink: BridgeDiscoverySink): CancelableOperation
    // endregion
}
