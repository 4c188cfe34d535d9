/*
 * Creates a new SyncResolverAdapter on each invocation without injected dependencies.
 */
package com.solsanor.iptv.utils

import fr.selleren.data.SyncResolverAdapter
import org.kodein.di.bindings.NoArgBindingDI

val SyncResolverProvider: NoArgBindingDI<Any>.() -> Any = {
    SyncResolverAdapter()
}
