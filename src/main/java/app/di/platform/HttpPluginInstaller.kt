/*
 * Turns on gzip and deflate decoding for the lighter client's ContentEncoding plugin.
 */
package app.di.platform

import io.ktor.client.plugins.compression.ContentEncoding

val HttpPluginInstaller: ContentEncoding.Config.() -> Unit = {
    gzip(null)
    deflate(null)
}
