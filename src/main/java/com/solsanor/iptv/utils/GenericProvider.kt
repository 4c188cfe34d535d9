/*
 * Creates a fresh NoOpCallback each time the binding is invoked.
 */
package com.solsanor.iptv.utils

import org.kodein.di.bindings.NoArgBindingDI

val GenericProvider: NoArgBindingDI<Any>.() -> Any = {
    NoOpCallback()
}
