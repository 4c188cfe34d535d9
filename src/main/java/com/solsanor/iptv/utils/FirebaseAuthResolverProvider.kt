/*
 * Provider binding that builds a FirebaseAuthResolver from the injected Context with no callback.
 */
package com.solsanor.iptv.utils

import android.content.Context
import org.kodein.di.bindings.NoArgBindingDI as BindingBuilder
import org.kodein.di.instance

val firebaseAuthResolverProvider: BindingBuilder<Any>.() -> FirebaseAuthResolver =
    { FirebaseAuthResolver(instance<Context>(), null) }
