/*
 * Turns on gzip and deflate decoding in Ktor's ContentEncoding plugin, each with no explicit
 * quality value.
 */
package app.di.platform

import io.ktor.client.plugins.compression.ContentEncoding

val DefaultPluginsInstaller: ContentEncoding.Config.() -> Unit = {
    gzip(null)
    deflate(null)
}
