/*
 * Returns a Ktor OkHttp engine setup block that reuses an OkHttpClient that is already built.
 */
package app.di.platform

import io.ktor.client.engine.okhttp.OkHttpConfig
import okhttp3.OkHttpClient

fun clientBuilderConfig(client: OkHttpClient) =
    fun OkHttpConfig.() {
        this.preconfigured = client
    }
