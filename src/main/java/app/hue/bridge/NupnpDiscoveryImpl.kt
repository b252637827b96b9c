/*
 * Asks the N-UPnP discovery service for bridges and returns each one's IP string, or an empty list
 * on any failure.
 */
package app.hue.bridge

import app.hue.network.NetworkClient
import app.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import xyz.fenvonia.flux.hue.network.BridgeIp

// The address N-UPnP gives for a bridge
private val BridgeIp.ipAddress: String get() = ip

class NupnpDiscoveryImpl : BridgeNameQuery {
    override suspend fun queryBridgeNames(): List<String> = withContext(Dispatchers.IO) {
        try {
            // Past 8000 ms this throws TimeoutCancellationException, an Exception, so the catch
            // below turns it into an empty list.
            withTimeout(8000) {
                NetworkClient.discoveryService.discoverBridges().map { it.ipAddress }
            }
        } catch (e: Exception) {
            Logger.log("Exception caught: ${e.message}")
            emptyList()
        }
    }
}
