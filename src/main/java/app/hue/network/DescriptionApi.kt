/*
 * Retrofit call that fetches description.xml over HTTPS from the bridge at the given address.
 */
package app.hue.network

import retrofit2.http.GET
import retrofit2.http.Path
import xyz.fenvonia.flux.hue.network.BridgeDescription

internal interface DescriptionApi {
    @GET("https://{ip}/description.xml")
    suspend fun fetchDescription(@Path("ip") ip: String): BridgeDescription
}
