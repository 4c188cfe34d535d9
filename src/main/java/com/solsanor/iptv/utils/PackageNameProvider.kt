/*
 * Builds AppConfig with the flavor fixed to DnsServerType.Other and the application id read from
 * the injected Context.
 */
package com.solsanor.iptv.utils

import android.content.Context
import app.core.DnsServerType
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

val PackageNameProvider: NoArgBindingDI<Any>.() -> Any = {
    AppConfig(
        flavor = DnsServerType.Other,
        applicationId = instance<Context>().packageName
    )
}
