/*
 * Binding body that returns whatever PremiumSession the container already holds, exposing it
 * again.
 */
package com.solsanor.iptv.utils

import app.premium.PremiumSession
import org.kodein.di.bindings.NoArgBindingDI as BindingBuilder
import org.kodein.di.instance

val premiumSourceBinding: BindingBuilder<Any>.() -> PremiumSession = { instance<PremiumSession>() }
