package com.solsanor.iptv.utils

import kotlinx.coroutines.android.awaitFrame

/** The first of [values] that is neither null nor empty, or null when there is none. */
fun firstNonEmpty(vararg values: String?): String? = values.firstOrNull { !it.isNullOrEmpty() }

/** Suspends until the next frame is drawn. */
suspend fun awaitNextFrame() {
    awaitFrame()
}
