package app.hue.bridge

import app.hue.network.NetworkClient
import app.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class NupnpDiscoveryImpl : BridgeNameQuery {
    override suspend fun queryBridgeNames(): List<String> = withContext(Dispatchers.IO) {
        // Any failure, including the 8-second timeout, is logged and turned into an empty list
        // instead of propagating.
        try {
            withTimeout(8000) {
                NetworkClient.discoveryService.discoverBridges().map { it.ipAddress }
            }
        } catch (e: Exception) {
            Logger.log("Exception caught: ${e.message}")
            emptyList()
        }
    }
}
