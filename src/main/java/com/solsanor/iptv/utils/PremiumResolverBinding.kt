/*
 * Binding body that wraps the injected PremiumSession in a PremiumResolverAdapter each time it
 * runs.
 */
package com.solsanor.iptv.utils

import app.premium.PremiumSession
import com.solsanor.iptv.utils.premium.PremiumResolverAdapter
import org.kodein.di.bindings.NoArgBindingDI as BindingBuilder
import org.kodein.di.instance

val premiumResolverBinding: BindingBuilder<Any>.() -> PremiumResolverAdapter =
    { PremiumResolverAdapter(instance<PremiumSession>()) }
