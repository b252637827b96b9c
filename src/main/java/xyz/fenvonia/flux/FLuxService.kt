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
}
