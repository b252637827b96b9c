package xyz.fenvonia.flux

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/**
 * The service that runs the light show: it holds the Hue session, follows the Spotify player and
 * plays the effects. The view models bind it through [LocalBinder].
 */
class FLuxService : Service() {

    private val binder = LocalBinder()

    inner class LocalBinder : Binder() {
        fun getService(): FLuxService = this@FLuxService
    }

    override fun onBind(intent: Intent): IBinder = binder

    // Hue session: the bridge connected to, and the events of its connection for the screens.
    var bridge: com.philips.lighting.hue.sdk.wrapper.domain.Bridge? = null
    val connectionEventFlow = kotlinx.coroutines.flow.MutableSharedFlow<com.philips.lighting.hue.sdk.wrapper.connection.ConnectionEvent>(replay = 1, extraBufferCapacity = 16)

    /**
     * Connects to the bridge at ip, by push-link when it does not know this device yet. Once
     * authenticated, its entertainment areas and lights are stored in place of the stored ones.
     */
    fun connectToBridge(ip: String) {
        val newBridge = com.philips.lighting.hue.sdk.wrapper.domain.Bridge()
        val connection = com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnectionProvider.getBridgeConnection(
            com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnectionOptionsProvider.provideLocalConnectionOptions(ip, null, null), newBridge)
        connection.setConnectionCallback(object : com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnectionInternalCallback {
            override fun onInternalConnectionError(connection: com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnection, errors: List<com.philips.lighting.hue.sdk.wrapper.domain.HueError>) {
                app.log.Logger.log("Bridge connection error: $errors")
            }

            // Called on the connection's own thread
            override fun onInternalConnectionEvent(connection: com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnection, event: com.philips.lighting.hue.sdk.wrapper.connection.ConnectionEvent) {
                if (event == com.philips.lighting.hue.sdk.wrapper.connection.ConnectionEvent.AUTHENTICATED) {
                    bridge = newBridge
                    val hueRepository = app.hue.repository.HueRepository(app.flux.util.getHueDatabase(this@FLuxService))
                    kotlinx.coroutines.runBlocking {
                        hueRepository.clearHueDevices()
                        hueRepository.setHueDevices(newBridge.bridgeState, ip)
                    }
                }
                connectionEventFlow.tryEmit(event)
            }
        })
        connection.connect()
    }
}
