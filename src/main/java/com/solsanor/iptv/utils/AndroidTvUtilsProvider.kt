/*
 * Builds an AndroidTvUtils whose context comes from the DI container.
 */
package com.solsanor.iptv.utils

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

val AndroidTvUtilsProvider: NoArgBindingDI<Any>.() -> Any = {
    AndroidTvUtils(
        context = instance()
    )
}
