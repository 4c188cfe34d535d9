/*
 * Declares the platform Kodein module and an OkHttp builder extension that installs a TLSv1.2 SSL
 * context backed by the platform's default trust manager.
 */
package app.di.platform

import android.annotation.SuppressLint
import okhttp3.OkHttpClient
import org.kodein.di.DI
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * The module is named PlatformModule, and its bindings come from BuildPlatformModulex.
 */
val PLATFORM_MODULE_TAG = DI.Module("PlatformModule", init = BuildPlatformModulex)

// Sets up the client's TLS with the platform's default certificate and host name checks.
@SuppressLint("CustomX509TrustManager")
fun OkHttpClient.Builder.installTls12SocketFactory() {
    val trustManagerFactory =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply {
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            init(null as KeyStore?)
        }
    // first() throws NoSuchElementException if the platform offers no X509TrustManager.
    val trustManager =
        trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
    val sslContext =
        SSLContext.getInstance("TLSv1.2").apply {
            init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
        }
    val socketFactory: SSLSocketFactory = sslContext.socketFactory
    // OkHttp takes the trust manager along with the factory, which it needs to check server
    // certificate chains.
    sslSocketFactory(socketFactory, trustManager)
}
