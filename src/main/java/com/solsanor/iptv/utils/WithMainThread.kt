package com.solsanor.iptv.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs [block] on the main thread and returns its result to the calling coroutine. */
suspend fun <T> withMainThread(block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.Main, block)
