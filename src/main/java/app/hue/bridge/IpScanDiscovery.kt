/*
 * Scans addresses 1 to 255 of the Wi-Fi gateway's subnet and returns those that answer within 60
 * milliseconds and whose canonical host name contains "hue". Hosts are probed one at a time on the
 * IO dispatcher.
 */
package app.hue.bridge

import android.content.Context
import android.net.wifi.WifiManager
import app.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.InetAddress
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Scans the local subnet for hosts whose name marks them as Hue bridges
 */
class IpScanDiscovery(context: Context) : BridgeNameSource {
    private val wifiManager: WifiManager =
        context.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
    /**
     * The gateway is an int with the first octet in its lowest byte, so 0x0101A8C0 gives
     * "192.168.1". Only three octets are kept because the scan supplies the fourth.
     */
    private val subnetPrefix: String =
        wifiManager.dhcpInfo.gateway.let { ipAddress ->
            String.format(
                "%d.%d.%d",
                ipAddress and 0xFF,
                ipAddress shr 8 and 0xFF,
                ipAddress shr 16 and 0xFF
            )
        }

    /**
     * Both checks run on the calling thread before the continuation resumes, so this blocks for
     * the probe and the reverse lookup.
     */
    private suspend fun isBridgeReachable(address: InetAddress): Boolean {
        return suspendCoroutine { continuation ->
            if (address.isReachable(60)) {
                val canonicalName = address.canonicalHostName
                // The match is case-sensitive.
                if (canonicalName.contains("hue")) {
                    continuation.resume(true)
                } else {
                    continuation.resume(false)
                }
            } else {
                continuation.resume(false)
            }
        }
    }

    override suspend fun loadBridgeNames(): List<String> {
        return withContext(Dispatchers.IO) {
            val bridges = ArrayList<String>()
            for (i in 1..255) {
                try {
                    val address = "$subnetPrefix.$i"
                    val inetAddress = suspendCoroutine<InetAddress> { continuation ->
                        continuation.resume(InetAddress.getByName(address))
                    }
                    if (isBridgeReachable(inetAddress)) {
                        bridges.add(address)
                    }
                } catch (e: Exception) {
                    Logger.log("Exception caught: ${e.message}")
                    // Any exception ends the whole scan, and the hosts found before it are still
                    // returned.
                    break
                }
            }
            bridges
        }
    }
}
