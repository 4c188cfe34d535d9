package com.solsanor.iptv.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.withContext

/**
 * Runs [block] on the main thread once the dialog has a binding: while it has none (its view is
 * gone), it waits frame by frame.
 */
suspend fun BindingDialogFragment<*>.awaitBinding(block: suspend () -> Unit) = withContext(Dispatchers.Main) {
    while (binding == null) awaitFrame()
    block()
}
