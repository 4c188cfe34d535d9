package com.solsanor.iptv.utils

import app.core.Logger2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs [block] on the main thread, where views may be touched, and returns its result. */
suspend fun <T> runOnMain(block: suspend () -> T): T = withContext(Dispatchers.Main) { block() }

/** Same as [runOnMain]. */
suspend fun <T> withMainContext(block: suspend () -> T): T = runOnMain(block)

/** Same as [runOnMain]. */
suspend fun <T> runSuspendBlock(block: suspend () -> T): T = runOnMain(block)

/** Same as [runOnMain]. */
suspend fun <T> runOnMainThread(block: suspend () -> T): T = runOnMain(block)

/**
 * Runs [block] where it is called; a failure is logged and gives null instead of ending the
 * caller (a collection keeps running). Cancellation still ends the caller.
 */
suspend fun <T> runSafely(block: suspend () -> T): T? = try {
    block()
} catch (e: CancellationException) {
    throw e
} catch (e: Throwable) {
    Logger2.warn(message = "A try catch failed ", throwable = e)
    null
}

/** Same as [runOnMain]. */
suspend fun <T> withMain(block: suspend () -> T): T = runOnMain(block)

/** Same as [runOnMain]. */
suspend fun <T> runSuspend(block: suspend () -> T): T = runOnMain(block)

/** Same as [runOnMain]. */
suspend fun <T> onMainThread(block: suspend () -> T): T = runOnMain(block)

/** Same as [runOnMain]. */
suspend fun <T> runOnUi(block: suspend () -> T): T = runOnMain(block)

/** Same as [runOnMain]: the block runs once the main thread takes it. */
suspend fun <T> afterDelay(block: suspend () -> T): T = runOnMain(block)

/** Same as [runOnMain]. */
suspend fun <T> updateOnMain(block: suspend () -> T): T = runOnMain(block)

/** Same as [runOnMain]. */
suspend fun <T> withUi(block: suspend () -> T): T = runOnMain(block)

/** Same as [runOnMain]. */
suspend fun <T> withUiContext(block: suspend () -> T): T = runOnMain(block)

/** Same as [runOnMain]. */
suspend fun <T> runSuspending(block: suspend () -> T): T = runOnMain(block)

/** A callback that does nothing, the default where a caller passes none. */
val emptyCallback: () -> Unit = {}

/** Same as [runOnMain]. */
suspend fun <T> isMainThread(block: suspend () -> T): T = runOnMain(block)

/** Same as [runOnMain]. */
suspend fun <T> runUpdate(block: suspend () -> T): T = runOnMain(block)

/** Runs [block] on the IO dispatcher and returns its result. */
suspend fun <T> withIo(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }

/** Same as [runOnMain]. */
suspend fun <T> onMain(block: suspend () -> T): T = runOnMain(block)

/** Runs [block] (a pause) where it is called, and returns its result. */
suspend fun <T> runDelayed(block: suspend () -> T): T = block()

/** Same as [runOnMain]: the caller waits until [block] has run on the main thread. */
suspend fun <T> applyAndAwait(block: suspend () -> T): T = runOnMain(block)

/** Emits [value] without suspending (the flow's buffer takes it), as the sync event handler sends its requests. */
fun <T> kotlinx.coroutines.flow.MutableSharedFlow<T>.g(value: T): Boolean = tryEmit(value)
