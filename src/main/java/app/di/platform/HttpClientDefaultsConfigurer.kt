package app.di.platform

import io.ktor.client.HttpClientConfig

/**
 * Installs only this one plugin, with no timeout or serialization setup.
 */
val HttpClientDefaultsConfigurer: HttpClientConfig<*>.() -> Unit = {
    install(ph.d.d_3, HttpPluginInstaller)
}
