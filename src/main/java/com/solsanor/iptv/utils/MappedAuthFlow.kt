/*
 * Collecting this flow collects the upstream through ParsingCollector, which decodes each emitted
 * string as JSON into a string map before forwarding it.
 */
package com.solsanor.iptv.utils

import app.di.AppInjection
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import org.kodein.di.instance
import kotlinx.coroutines.flow.FlowCollector

// Maps each upstream string into a Map<String, String> parsed with the injected parser.
class MappedAuthFlow(upstream: Flow<String>) : Flow<Map<String, String>> {

    val upstream: Flow<String> = upstream

    override suspend fun collect(collector: FlowCollector<Map<String, String>>) {
        upstream.collect(ParsingCollector(collector))
    }

    class ParsingCollector(val downstream: FlowCollector<Map<String, String>>) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            val typeToken: TypeToken<Map<String, String>> = AppleAuthMapTypeRef()
            // The Kodein lookup runs when parser is first read, so once per emitted value.
            val parser: Gson by AppInjection.injection.instance()
            // Gson errors on malformed JSON propagate out of emit and end the collection.
            downstream.emit(parser.fromJson(value, typeToken.type))
        }
    }
}
