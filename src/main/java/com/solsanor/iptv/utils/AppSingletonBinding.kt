/*
 * Binding body that always returns the NoPremiumSession object, whatever the builder context.
 */
package com.solsanor.iptv.utils

import app.premium.NoPremiumSession
import org.kodein.di.bindings.NoArgBindingDI as BindingBuilder

val appSingletonBinding: BindingBuilder<Any>.() -> NoPremiumSession = { NoPremiumSession }
