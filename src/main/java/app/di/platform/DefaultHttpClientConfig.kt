package app.di.platform

import io.ktor.client.HttpClientConfig

val DefaultHttpClientConfig: HttpClientConfig<*>.() -> Unit = {
    install(oh.l0_2.d, HttpTimeoutConfig)
    install(
        ph.d.d_3,
        DefaultPluginsInstaller,
    )
    expectSuccess = false
    install(qh.d.d_3, SerializationInstaller)
}
