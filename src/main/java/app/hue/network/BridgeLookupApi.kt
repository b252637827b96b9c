/*
 * Retrofit call that fetches the discovery service's bridge list from its base URL.
 */
package app.hue.network

import retrofit2.http.GET
import xyz.fenvonia.flux.hue.network.BridgeIp

internal interface BridgeLookupApi {
    @GET(".")
    suspend fun discoverBridges(): List<BridgeIp>
}
