/*
 * Creates a new AndroidWorkManager on each invocation, with no injected dependencies.
 */
package com.solsanor.iptv.utils

import com.solsanor.iptv.utils.work.AndroidWorkManager
import org.kodein.di.bindings.NoArgBindingDI

val WorkManagerProvider: NoArgBindingDI<Any>.() -> Any = {
    AndroidWorkManager()
}
