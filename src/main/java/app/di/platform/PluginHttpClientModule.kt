/*
 * Kodein provider for a second Ktor client that adds only compression, with no timeouts, no JSON
 * setup and no change to expectSuccess.
 */
package app.di.platform

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

val PluginHttpClientModule: NoArgBindingDI<Any>.() -> HttpClient = {
    val engine = instance<HttpClientEngine>()
    HttpClient(engine, HttpClientDefaultsConfigurer)
}
