package com.solsanor.iptv.utils

import app.di.AppInjection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each upstream string into a Map<String, String> parsed with the injected parser.
class MappedAuthFlow(upstream: kotlinx.coroutines.flow.t_2<String>) : Flow<Map<String, String>> {

    val upstream: Flow<String> = upstream

    override suspend fun collect(collector: FlowCollector<Map<String, String>>) {
        // Cold flow: each collect call re-collects upstream, with its own parsing collector.
        upstream.collect(ParsingCollector(collector))
    }

    class ParsingCollector(val downstream: FlowCollector<Map<String, String>>) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            val typeToken: mg.a_2<Map<String, String>> = AppleAuthMapTypeRef()
            // Resolved through a delegate on each emit, so it reads the current
            // AppInjection.injection instead of a cached parser.
            val parser: fg.i_2 by cf.c_2.d(
                AppInjection.injection.b(),
                org.kodein.type.c_2(
                    org.kodein.type.l_2.d(FirebaseAuthResolverAuthWithAppleLambdaInlinedInjectDefaultClosure7x1().a)
                            as org.kodein.type.g_2<fg.i_2>,
                    fg.i_2::class.java
                ),
                null
            )
            // Values are parsed in arrival order; a parse failure propagates and ends collection.
            downstream.emit(parser.b(value, typeToken.b))
        }
    }
}
