/*
 * Kodein binding function that builds a fresh InitialDataStateHolder per call and ignores the
 * binding context it receives.
 */
package com.solsanor.iptv

import org.kodein.di.bindings.NoArgBindingDI
import app.ui.InitialDataStateHolder

object ModuleBinding : Function1<NoArgBindingDI<Any>, Any> {
    override operator fun invoke(singleton: NoArgBindingDI<Any>): Any = InitialDataStateHolder()
}
