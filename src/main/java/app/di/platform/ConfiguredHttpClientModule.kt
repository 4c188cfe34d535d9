/*
 * Kodein provider for the main Ktor client: the injected engine plus the timeout, compression and
 * JSON setup.
 */
package app.di.platform

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

val ConfiguredHttpClientModule: NoArgBindingDI<Any>.() -> HttpClient = {
    val engine = instance<HttpClientEngine>()
    HttpClient(engine, DefaultHttpClientConfig)
}
