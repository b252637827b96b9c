/*
 * Collects optional discovery callbacks through chained setters and wraps them in a
 * BridgeDiscoverySink. Handlers may be set in any order, before or after build, since the sink
 * reads them only when a callback fires.
 */
package com.philips.lighting.hue.sdk.wrapper.bridgediscovery

import com.philips.lighting.hue.sdk.wrapper.domain.Bridge

class BridgeDiscoverySinkBuilder {
    // region Members
    private var onBridgeInitializedHandler: ((Bridge) -> Unit)? = null
    private var onBridgesDiscoveredHandler: ((foundBridges: Collection<String>, ignoredBridges: Collection<String>) -> Unit)? = null
    private var onDiscoveryDoneHandler: ((status: BridgeDiscoveryStatus) -> Unit)? = null
    // endregion

    // region Public methods
    fun build(): BridgeDiscoverySink {
        // The sink reads the builder's fields on each callback, so a handler set after build still
        // takes effect. A callback with no handler set is ignored.
        return object : BridgeDiscoverySink {
            override fun onBridgeInitialized(bridge: Bridge) {
                onBridgeInitializedHandler?.invoke(bridge)
            }

            override fun onBridgesDiscovered(foundBridges: Collection<String>, ignoredBridges: Collection<String>) {
                onBridgesDiscoveredHandler?.invoke(foundBridges, ignoredBridges)
            }

            override fun onDone(status: BridgeDiscoveryStatus) {
                onDiscoveryDoneHandler?.invoke(status)
            }
        }
    }

    fun onBridgeInitialized(handler: ((bridge: Bridge) -> Unit)): BridgeDiscoverySinkBuilder {
        // A second call replaces the earlier handler. Returning this allows chaining.
        this.onBridgeInitializedHandler = handler
        return this
    }

    fun onBridgesDiscovered(handler: ((foundBridges: Collection<String>, ignoredBridges: Collection<String>) -> Unit)): BridgeDiscoverySinkBuilder {
        this.onBridgesDiscoveredHandler = handler
        return this
    }

    fun onDone(handler: ((status: BridgeDiscoveryStatus) -> Unit)): BridgeDiscoverySinkBuilder {
        this.onDiscoveryDoneHandler = handler
        return this
    }
    // endregion
}
