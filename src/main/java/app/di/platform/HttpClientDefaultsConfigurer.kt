/*
 * A lighter Ktor client setup that installs only response compression, through
 * HttpPluginInstaller.
 */
package app.di.platform

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.compression.ContentEncoding

val HttpClientDefaultsConfigurer: HttpClientConfig<*>.() -> Unit = {
    install(ContentEncoding, HttpPluginInstaller)
}
