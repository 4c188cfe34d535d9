/*
 * Shared Ktor client setup with 20-second timeouts, gzip and deflate decoding, and Gson content
 * negotiation.
 */
package app.di.platform

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.compression.ContentEncoding
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation

/**
 * With expectSuccess false, non-2xx responses are returned instead of thrown, so callers must
 * check the status code themselves.
 */
val DefaultHttpClientConfig: HttpClientConfig<*>.() -> Unit = {
    install(HttpTimeout, HttpTimeoutConfig)
    install(
        ContentEncoding,
        DefaultPluginsInstaller,
    )
    expectSuccess = false
    install(ContentNegotiation, SerializationInstaller)
}
