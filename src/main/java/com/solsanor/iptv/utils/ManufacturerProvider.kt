/*
 * Builds AppPreferences from the device manufacturer string and a preferences repository resolved
 * from DI.
 */
package com.solsanor.iptv.utils

import android.os.Build
import app.core.AppPreferences
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

val ManufacturerProvider: NoArgBindingDI<Any>.() -> Any = {
    AppPreferences(
        manufacturer = Build.MANUFACTURER,
        preferencesRepository = instance()
    )
}
