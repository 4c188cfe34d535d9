/*
 * Builds the app's OkHttpClient in two passes. First comes a base client with a disk cache and the
 * platform TLS setup. A bootstrap copy of it, with DohEndpointInterceptor added, feeds
 * BootstrapResolver and buildGoogle. The final copy resolves host names through the result of
 * buildGoogle and adds LoggingUserAgentInterceptor, which reads AppPreferences.
 */
package app.di.platform

import android.content.Context
import app.core.AppPreferences
import app.core.BootstrapResolver
import fr.selleren.data.injection.DohEndpointInterceptor
import fr.selleren.data.injection.buildGoogle
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import java.io.File

/**
 * The cache holds up to 10L * 1024 * 1024 = 10,485,760 bytes in okhttpcache under the app's cache
 * directory, and clients derived with newBuilder share it.
 */
val HttpCacheModule: NoArgBindingDI<Any>.() -> OkHttpClient = {
    val context = instance<Context>()
    val cacheDirectory = File(context.cacheDir, "okhttpcache")
    val cache = Cache(cacheDirectory, 10L * 1024 * 1024)
    val httpClient =
        OkHttpClient
            .Builder()
            .cache(cache)
            .also {
                // TLS is set on the base builder, so the bootstrap client and the final client,
                // both made with newBuilder, inherit the same socket factory.
                it.installTls12SocketFactory()
            }.build()

    val googleInjectionModule = buildGoogle(BootstrapResolver(httpClient.newBuilder().addInterceptor(DohEndpointInterceptor).build()))
    val preferences = instance<AppPreferences>()
    httpClient
        .newBuilder()
        .dns(googleInjectionModule)
        .addInterceptor(LoggingUserAgentInterceptor(preferences))
        .build()
}
