package com.solsanor.iptv.utils

/** Runs [block] on the main thread and waits for its result (the channels grid's view updates). */
suspend fun <T> runAndWait(block: suspend () -> T): T = runOnMain(block)
