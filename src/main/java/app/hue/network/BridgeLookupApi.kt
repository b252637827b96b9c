package app.hue.network

import retrofit2.http.GET
import xyz.fenvonia.flux.hue.network.BridgeIp

internal interface BridgeLookupApi {
    @GET("https://discovery.meethue.com")
    suspend fun discoverBridges(): List<BridgeIp>
}
