package com.solsanor.iptv.utils

import app.core.AppPreferences
import app.core.Logger2
import app.core.PreferenceKey
import com.google.android.exoplayer2.Format
import java.util.Locale
import org.kodein.di.DI
import org.kodein.di.LazyDelegate
import org.kodein.di.instance

/**
 * How the stream probe names an audio or subtitle track: the track's own label, else the name of
 * its language, else the bare language code; a track with neither is "und" (undetermined).
 */
fun Format.toTrackInfo(): String =
    label?.takeIf { it.isNotBlank() }
        ?: language?.takeIf { it.isNotBlank() && it != "und" }
            ?.let { Locale.forLanguageTag(it).displayLanguage.takeIf { name -> name.isNotBlank() } ?: it }
        ?: "und"

/**
 * Runs [block] and returns its result, or null if it throws (the failure is logged).
 */
inline fun <T> runSafe(block: () -> T): T? = try {
    block()
} catch (e: Exception) {
    Logger2.logError(message = "A try catch failed ", throwable = e)
    null
}

/** A binding of the given DI, looked up on first use. */
inline fun <reified T : Any> DI.inject(tag: Any? = null): LazyDelegate<T> = instance(tag)

/** Logs [message] under this tag. */
fun String.debug(message: String) = Logger2.debug(this, message)

/** Whether requests to the stream host carry an explicit Host header (setting "AddHostHeader"). */
val AppPreferences.addHostHeader: Boolean
    get() = preferences.getValueNullable(PreferenceKey.addHostHeader) ?: false
