package com.solsanor.iptv.utils

/** [runSafely] on the main thread: a failure is logged and gives null. */
suspend fun <T> runSafelyOnMain(block: suspend () -> T): T? = runSafely { runOnMain(block) }
