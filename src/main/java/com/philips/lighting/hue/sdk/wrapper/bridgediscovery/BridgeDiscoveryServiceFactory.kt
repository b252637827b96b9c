package com.philips.lighting.hue.sdk.wrapper.bridgediscovery

import com.philips.lighting.hue.sdk.wrapper.WrapperObject

class BridgeDiscoveryServiceFactory : WrapperObject {
    // region Construction
    constructor() {
        // Sets up the native counterpart; every constructor path reaches this call before the
        // object is used.
        init()
    }

    /**
     * Delegates to the public constructor, so init() also runs here.
     */
    private constructor(scope: WrapperObject.Scope) : this()
    // endregion

    // region WrapperObject implementation
    private external fun init()
    external override fun delete()
    // endregion

    // region Public methods
    /**
     * Creates a [BridgeDiscoveryService].
     *
     *  @param appName - Name of the application.
     *  @param deviceName - Name of the device.
     *  @return a [BridgeDiscoveryService].
     */
    external fun create(appName: String, deviceName: String): BridgeDiscoveryService
    // endregion
}
