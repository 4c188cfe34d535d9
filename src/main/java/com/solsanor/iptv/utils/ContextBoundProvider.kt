/*
 * Yields WorkManager's process-wide instance, looked up through the Context held by the DI
 * container.
 */
package com.solsanor.iptv.utils

import android.content.Context
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

val ContextBoundProvider: NoArgBindingDI<Any>.() -> Any = {
    androidx.work.WorkManager.getInstance(instance<Context>())
}
