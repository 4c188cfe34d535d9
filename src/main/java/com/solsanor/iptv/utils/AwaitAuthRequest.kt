package com.solsanor.iptv.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Builds a sign-in request on the main thread, where the form's fields may be read. */
suspend fun <T> awaitAuthRequest(build: suspend () -> T): T = withContext(Dispatchers.Main) { build() }
