/*
 * Kodein provider that creates the Ktor OkHttp engine around the OkHttpClient it resolves from the
 * container.
 */
package app.di.platform

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

val ClientBuilderModule: NoArgBindingDI<Any>.() -> HttpClientEngine = {
    OkHttp.create(clientBuilderConfig(instance()))
}
