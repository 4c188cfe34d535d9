/*
 * Factory binding that builds a FirebaseAuthResolver from the injected Context and the callback
 * passed as the factory argument.
 */
package com.solsanor.iptv.utils

import android.content.Context
import org.kodein.di.bindings.BindingDI as FactoryBuilder
import com.solsanor.iptv.utils.ResultCallback as Callback
import org.kodein.di.instance

val firebaseAuthResolverFactory: FactoryBuilder<Any>.(Callback) -> FirebaseAuthResolver = { external ->
    FirebaseAuthResolver(instance<Context>(), external)
}
