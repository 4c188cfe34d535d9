/*
 * Returns AppScope itself on each call instead of constructing a value.
 */
package com.solsanor.iptv.utils

import app.ui.AppScope
import org.kodein.di.bindings.NoArgBindingDI

val ConstantProvider: NoArgBindingDI<Any>.() -> Any = {
    AppScope
}
