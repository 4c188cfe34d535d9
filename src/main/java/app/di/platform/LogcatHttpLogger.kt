/*
 * Logger2 implementation that writes to Android Logcat and maps info messages to the debug level.
 */
package app.di.platform

import android.util.Log
import app.core.Logger2

class LogcatHttpLogger : Logger2 {
    override fun error(tag: String, message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }

    override fun warn(tag: String, message: String, error: Throwable?) {
        Log.w(tag, message, error)
    }

    /**
     * Info messages go to Log.d, so they show under the debug priority filter, not under info.
     */
    override fun info(tag: String, message: String) {
        Log.d(tag, message)
    }
}
