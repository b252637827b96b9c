/*
 * Loads the native huesdk library when the class initializes, logging a missing library instead of
 * crashing, then passes the app context to the Hue SDK.
 */
package xyz.fenvonia.flux

import android.util.Log
import app.BaseApplication
import com.philips.lighting.hue.sdk.wrapper.utilities.InitSdk

class PrismifyApplication : BaseApplication() {

    companion object {
        init {
            try {
                System.loadLibrary("huesdk")
            } catch (e: UnsatisfiedLinkError) {
                Log.e("Prismify", "Error while loading the Hue library: ${e.message}")
            }

        }
    }

    override fun onCreate() {
        super.onCreate()
        InitSdk.setApplicationContext(applicationContext)
    }
}
