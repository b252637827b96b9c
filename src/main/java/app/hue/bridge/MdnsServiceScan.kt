/*
 * Runs one NsdManager discovery pass and pushes matching services into the caller's producer
 * channel. scan registers a ServiceDiscoveryListener bound to that ProducerScope, lets discovery
 * run, stops it, then suspends in awaitClose. The listener closes the channel when discovery stops
 * or when starting or stopping fails, which ends scan and the collecting flow. Only services whose
 * type equals the searched type and whose name contains "hue" are passed on.
 */
package app.hue.bridge

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import app.log.Logger
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

class MdnsServiceScan(private val impl: MdnsDiscoveryImpl) {
    class ServiceDiscoveryListener(private val channel: ProducerScope<NsdServiceInfo?>) :
        NsdManager.DiscoveryListener {
        override fun onDiscoveryStarted(serviceType: String?) {}

        override fun onServiceFound(serviceInfo: NsdServiceInfo?) {
            // A null serviceInfo also fails this check and is only logged, so the !! below is
            // reached only for non-null values.
            if (serviceInfo?.serviceType != "_hap._tcp.") {
                Logger.log("Unknown Service Type: ${serviceInfo?.serviceType}")
            } else if (serviceInfo!!.serviceName.contains("hue"))
                // Fall back to a blocking send when the channel cannot take the service right away
                if (channel.offer(serviceInfo).not())
                    runBlocking { channel.send(serviceInfo) }
        }

        override fun onServiceLost(serviceInfo: NsdServiceInfo?) {}

        /**
         * Closing here releases scan from awaitClose and lets MdnsDiscoveryImpl return its list.
         */
        override fun onDiscoveryStopped(serviceType: String?) {
            channel.close()
        }

        /**
         * Discovery never ran, so the channel is closed at once and the caller gets an empty
         * result instead of waiting.
         */
        override fun onStartDiscoveryFailed(serviceType: String?, errorCode: Int) {
            channel.close()
        }

        override fun onStopDiscoveryFailed(serviceType: String?, errorCode: Int) {
            channel.close()
        }
    }

    suspend fun scan(scope: ProducerScope<NsdServiceInfo?>) {
        val discoveryListener = ServiceDiscoveryListener(scope)
        impl.nsdManager.discoverServices("_hap._tcp.", NsdManager.PROTOCOL_DNS_SD, discoveryListener)
        // Discovery runs for five seconds, or until the scan is cancelled, before being stopped,
        // whatever has been found by then.
        try {
            delay(5000L)
        } finally {
            impl.nsdManager.stopServiceDiscovery(discoveryListener)
        }
        // Keeps the producer open after stopServiceDiscovery, so services still reported before
        // the stop callback reach the collector.
        scope.awaitClose()
    }
}
