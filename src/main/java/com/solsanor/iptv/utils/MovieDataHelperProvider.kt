/*
 * Creates a new MovieDataHelperAdapter on each invocation, needing no dependencies.
 */
package com.solsanor.iptv.utils

import org.kodein.di.bindings.NoArgBindingDI

val MovieDataHelperProvider: NoArgBindingDI<Any>.() -> Any = {
    MovieDataHelperAdapter()
}
