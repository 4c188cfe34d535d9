package app.core

import app.di.AppInjection
import org.kodein.di.instance

// Logger whose default instance forwards to the injected logger with a "DCS_LOG_" tag prefix.
interface Logger2 {
    fun info(tag: String, message: String)
    fun warn(tag: String, message: String, e: Throwable?)
    fun error(tag: String, message: String, e: Throwable?)

    companion object {
        val DEFAULT: Logger2 = DefaultLogger

        fun log(tag: String, message: String) = DEFAULT.info(tag, message)
    }

    object DefaultLogger : Logger2 {
        // Resolved on first use, so injection must be set up before logging
        private val delegate: Logger2 by lazy {
            val item: Logger2 by AppInjection.injection.di.instance()
            item
        }

        override fun info(tag: String, message: String) {
            // Every message reaching the delegate carries the DCS_LOG_ prefix, e.g. tag "Sync"
            // becomes "DCS_LOG_Sync".
            delegate.info("DCS_LOG_$tag", message)
        }

        override fun warn(tag: String, message: String, e: Throwable?) {
            delegate.warn("DCS_LOG_$tag", message, e)
        }

        override fun error(tag: String, message: String, e: Throwable?) {
            delegate.error("DCS_LOG_$tag", message, e)
        }
    }

    object LoggerUtils {
        /**
         * The extension helpers pass "DCS_LOG" as the tag, which the default logger turns into
         * "DCS_LOG_DCS_LOG".
         */
        fun Logger2.debug(message: String) = info("DCS_LOG", message)

        /**
         * All arguments default, so a bare warn() logs an empty message with no throwable.
         */
        fun Logger2.warn(
            tag: String = "DCS_LOG",
            message: String = "",
            e: Throwable? = null
        ) = warn(tag, message, e)

        fun Logger2.error(message: String) = error("DCS_LOG", message, null)
    }
}
