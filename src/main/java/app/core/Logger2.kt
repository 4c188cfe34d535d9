package app.core

import app.di.AppInjection
import org.kodein.di.instance

// Logger whose default instance forwards to the injected logger with a "DCS_LOG_" tag prefix.
interface Logger2 {
    fun info(tag: String, message: String)
    fun warn(tag: String, message: String, e: Throwable?)
    fun error(tag: String, message: String, e: Throwable?)

    /**
     * The static entry points callers use: info-level under the names log/info/i/debug/d (log with a
     * throwable warns), warn-level under warn/w/logw/logWarn, error-level under error/e/logError/
     * report. A call without a tag logs under defaultTag.
     */
    companion object {
        val DEFAULT: Logger2 = DefaultLogger

        const val defaultTag = "DCS_LOG"
        const val WARNING = "WARNING"
        const val logLevel = defaultTag

        fun log(message: String) = DEFAULT.info(defaultTag, message)
        fun log(tag: String = defaultTag, message: String = "", throwable: Throwable? = null) =
            if (throwable == null) DEFAULT.info(tag, message) else DEFAULT.warn(tag, message, throwable)
        /** [log] with only a tag and the throwable (named `tr`, as the socket code passes it). */
        fun log(tag: String, tr: Throwable?) = log(tag, "", tr)

        fun info(message: String) = DEFAULT.info(defaultTag, message)
        fun info(tag: String, message: String) = DEFAULT.info(tag, message)
        fun i(tag: String, message: String) = DEFAULT.info(tag, message)
        fun i(message: String) = DEFAULT.info(defaultTag, message)
        fun debug(message: String) = DEFAULT.info(defaultTag, message)
        fun debug(tag: String, message: String) = DEFAULT.info(tag, message)
        /** [debug] on the given logger (the callers that name the default one). */
        fun debug(logger: Logger2, message: String) = logger.info(defaultTag, message)
        fun d(message: String) = DEFAULT.info(defaultTag, message)
        fun d(tag: String, message: String) = DEFAULT.info(tag, message)

        fun warn(tag: String = defaultTag, message: String = "", throwable: Throwable? = null) =
            DEFAULT.warn(tag, message, throwable)
        fun w(tag: String = defaultTag, message: String = "", throwable: Throwable? = null) = warn(tag, message, throwable)
        /** A warning that only carries its throwable. */
        fun w(t: Throwable?) = warn(defaultTag, "", t)
        fun logw(tag: String = defaultTag, message: String = "", throwable: Throwable? = null) = warn(tag, message, throwable)
        fun logWarn(tag: String = defaultTag, message: String = "", throwable: Throwable? = null) = warn(tag, message, throwable)

        fun error(message: String) = DEFAULT.error(defaultTag, message, null)
        fun error(tag: String = defaultTag, message: String = "", throwable: Throwable? = null) =
            DEFAULT.error(tag, message, throwable)
        fun e(tag: String = defaultTag, message: String = "", throwable: Throwable? = null) = error(tag, message, throwable)
        fun logError(tag: String = defaultTag, message: String = "", throwable: Throwable? = null) = error(tag, message, throwable)
        fun report(tag: String = defaultTag, message: String = "", throwable: Throwable? = null) = error(tag, message, throwable)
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
