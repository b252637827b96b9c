/*
 * JSON model holding a bridge's IP, read from the internalipaddress field.
 */
package xyz.fenvonia.flux.hue.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BridgeIp(
    @Json(name = "internalipaddress")
    val ip: String,
)
