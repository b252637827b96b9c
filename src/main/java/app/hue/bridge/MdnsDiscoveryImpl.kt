/*
 * Collects the host addresses of services found by a timed mDNS scan, working on the IO
 * dispatcher. MdnsServiceScan feeds a channelFlow, and each service it emits is resolved through
 * NsdManager one at a time, in arrival order. The list is returned once the scan closes its
 * channel.
 */
package app.hue.bridge

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import java.net.InetAddress
import kotlin.coroutines.suspendCoroutine

class MdnsDiscoveryImpl(context: Context) : BridgeNameFinder {
    /**
     * Read by MdnsServiceScan to start and stop discovery on this same manager.
     */
    internal val nsdManager = context.getSystemService(Context.NSD_SERVICE) as NsdManager

    override suspend fun findBridgeNames(): List<String> = withContext(Dispatchers.IO) {
        val hostAddresses = mutableListOf<String>()
        channelFlow<NsdServiceInfo?> { MdnsServiceScan(this@MdnsDiscoveryImpl).scan(this) }
            .collect { serviceInfo ->
                if (serviceInfo == null) return@collect
                // Suspends until BridgeResolveListener resumes the continuation; a null address
                // adds nothing to the list.
                suspendCoroutine<InetAddress?> { continuation ->
                    nsdManager.resolveService(serviceInfo, BridgeResolveListener(continuation))
                }?.let {
                    hostAddresses.add(it.hostAddress)
                }
            }

        hostAddresses
    }
}
