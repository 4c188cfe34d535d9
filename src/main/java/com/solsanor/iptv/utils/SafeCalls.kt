package com.solsanor.iptv.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll

/** Same as [runSafely]: a failure of [block] is logged and gives null. */
suspend fun <T> safeCall(block: suspend () -> T): T? = runSafely(block)

/** The flow that [block] opens when collected: its values are the returned flow's values. */
fun <T> suspendFlow(block: suspend () -> Flow<T>): Flow<T> = flow { emitAll(block()) }

/** Runs [block] off the main thread (IO dispatcher), for data work, and returns its result. */
suspend fun <T> runSuspendedForResult(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }

/** Same as [runOnMain]: runs [block] on the main thread, where views and navigation may be touched. */
suspend fun <T> runSuspended(block: suspend () -> T): T = runOnMain(block)
