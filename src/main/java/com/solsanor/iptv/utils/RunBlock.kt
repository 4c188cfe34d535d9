package com.solsanor.iptv.utils

/** Runs a settings page's follow-up step (such as leaving the page) on the main thread. */
suspend fun runBlock(block: suspend () -> Unit) = runOnMain { block() }
