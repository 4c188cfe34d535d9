package com.solsanor.iptv.utils

import android.content.Context
import hn.FactoryBuilder
import org.kodein.di.instance

/**
 * Factory variant: each call builds a resolver with the given callback argument.
 */
val firebaseAuthResolverFactory: FactoryBuilder<Any>.(Callback) -> FirebaseAuthResolver = { external ->
    FirebaseAuthResolver(instance<Context>(), external)
}
