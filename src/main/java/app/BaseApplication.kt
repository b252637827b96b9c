package app

import android.app.Application
import android.util.Log
import app.log.Logger

/**
 * The application base: plants the tree that [Logger] hands its lines to, so they reach logcat.
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Logger.trees = arrayOf(LogcatTree)
    }

    object LogcatTree : Logger.Tree() {
        override fun logDebug(message: String, vararg args: Any?) {
            Log.d("fLux", if (args.isEmpty()) message else message.format(*args))
        }

        override fun logError(message: String, vararg args: Any?) {
            Log.e("fLux", if (args.isEmpty()) message else message.format(*args))
        }
    }
}
