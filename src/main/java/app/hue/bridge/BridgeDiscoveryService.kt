/*
 * Finds Hue bridges on the local network and publishes their verified addresses. search() runs the
 * UPnP and mDNS lookups in parallel and scans the subnet only when both return nothing. It then
 * keeps each candidate whose fetched description contains a keyword. One overall state flow and
 * one flow per source track progress, and all of them return to STOPPED when the search ends, even
 * when it fails.
 */
package app.hue.bridge

import android.content.Context
import app.hue.network.NetworkClient
import app.log.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// The words that mark a bridge description as a Hue bridge
private val HUE_NAME_PARTS = HueNames.KEYWORDS

class BridgeDiscoveryService private constructor(
    private val mdnsSource: BridgeNameFinder,
    private val upnpSource: BridgeNameQuery,
    private val ipScanSource: BridgeNameSource
) : BridgeNameFinder by mdnsSource, BridgeNameQuery by upnpSource, BridgeNameSource by ipScanSource {

    /**
     * STARTED here is the guard that makes a second search() call return at once while one is
     * running.
     */
    private val searchState = MutableStateFlow(DiscoveryState.STOPPED)
    private val upnpState = MutableStateFlow(DiscoveryState.STOPPED)
    private val mdnsState = MutableStateFlow(DiscoveryState.STOPPED)
    private val ipScanState = MutableStateFlow(DiscoveryState.STOPPED)
    /**
     * This is replaced only at the end of a successful search, so a failed or cancelled search
     * leaves the previous list in place.
     */
    private val foundBridges = MutableStateFlow(emptyList<String>())

    // What the connectivity screen reads: the search state and the verified bridge addresses.
    @JvmField val discoveryState: StateFlow<DiscoveryState> = searchState
    val bridgeNames: StateFlow<List<String>> = foundBridges

    @JvmField var scope: CoroutineScope? = null

    /**
     * Makes a network request to each bridge to check if it's a Hue bridge
     */
    private suspend fun verifyBridges(ipList: Set<String>): List<String> {
        // Checks candidates one after another, each awaiting its own request. A host is kept when
        // any of the four description fields contains any keyword, ignoring case. It is dropped
        // when the device is missing or the request fails.
        return ipList.filter { bridgeIp ->
            try {
                val response = NetworkClient.descriptionService.fetchDescription(bridgeIp)
                val device = response.device ?: return@filter false
                device.friendlyName.findAnyOf(HUE_NAME_PARTS, 0, true) != null ||
                        device.manufacturer.findAnyOf(HUE_NAME_PARTS, 0, true) != null ||
                        device.modelDescription.findAnyOf(HUE_NAME_PARTS, 0, true) != null ||
                        device.modelName.findAnyOf(HUE_NAME_PARTS, 0, true) != null
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the search is not treated as an unreachable host.
                throw e
            } catch (e: Exception) {
                Logger.log("Error trying to retrieve the bridge description: $bridgeIp ${e.message}")
                false
            }
        }
    }

    suspend fun search(): Unit = coroutineScope {
        if (searchState.value == DiscoveryState.STARTED) return@coroutineScope
        searchState.value = DiscoveryState.STARTED
        scope = this

        try {
            // A set, so an address reported by more than one source is verified only once, in the
            // order it was first found.
            val foundList = mutableSetOf<String>()

            upnpState.value = DiscoveryState.STARTED
            mdnsState.value = DiscoveryState.STARTED

            val networkDiscoveryJobs = arrayOf(
                async(Dispatchers.IO) {
                    val result = upnpSource.queryBridgeNames()
                    upnpState.value = DiscoveryState.COMPLETED
                    result
                },
                async(Dispatchers.IO) {
                    val result = mdnsSource.findBridgeNames()
                    mdnsState.value = DiscoveryState.COMPLETED
                    result
                }
            )

            // Waits for both lookups. If either throws, the other is cancelled and the exception
            // leaves search() through the finally block.
            val allResults = awaitAll(*networkDiscoveryJobs).flatten()
            foundList += allResults

            // Fall back to scanning the subnet when UPnP and mDNS found nothing
            if (allResults.isEmpty()) {
                ipScanState.value = DiscoveryState.STARTED
                val ipScanResult = ipScanSource.loadBridgeNames()
                ipScanState.value = DiscoveryState.COMPLETED
                foundList += ipScanResult
            }

            val verifiedBridges = verifyBridges(foundList)
            foundBridges.value = verifiedBridges

        } finally {
            upnpState.value = DiscoveryState.STOPPED
            mdnsState.value = DiscoveryState.STOPPED
            ipScanState.value = DiscoveryState.STOPPED
            searchState.value = DiscoveryState.STOPPED
        }
    }

    companion object {
        /**
         * Shared instance of the discovery service.
         */
        @Volatile
        private var instance: BridgeDiscoveryService? = null

        /**
         * Double-checked locking on the volatile field builds the instance once. The context is
         * used only by the first call.
         */
        fun getInstance(context: Context): BridgeDiscoveryService {
            return instance ?: synchronized(this) {
                instance ?: BridgeDiscoveryService(
                    MdnsDiscoveryImpl(context),
                    NupnpDiscoveryImpl(),
                    IpScanDiscovery(context)
                ).also { instance = it }
            }
        }
    }
}
