package com.solsanor.iptv.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs [block] off the main thread (IO dispatcher) and returns its result. */
suspend fun <T> runInBackground(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }

/** Same as [runOnMain]: used by collectors that write to views. */
suspend fun <T> runInScope(block: suspend () -> T): T = runOnMain(block)

/** Same as [runSafely]: the result of [block], or null (logged) when it fails. */
suspend fun <T> computeSafely(block: suspend () -> T): T? = runSafely(block)

/** The holder of a fixed stable id, under the name some callers use. */
typealias IdHolder = StableIdHolder
