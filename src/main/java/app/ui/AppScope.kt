/*
 * Exposes the process-wide lifecycleScope as a plain CoroutineScope, so coroutines launched on
 * AppScope follow the process lifecycle rather than any single screen.
 */
package app.ui

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

object AppScope : CoroutineScope {
    val scope: LifecycleCoroutineScope = ProcessLifecycleOwner.get().lifecycleScope

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext
}
