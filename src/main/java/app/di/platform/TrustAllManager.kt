/*
 * Wraps the platform's default X509 trust manager and forwards every client check, server check
 * and accepted-issuer query to it. Certificates are therefore accepted or rejected exactly as the
 * default trust store decides, whatever the class name suggests.
 */
package app.di.platform

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TrustAllManager : X509TrustManager {
    /**
     * Each instance looks up its delegate once; first() throws if the platform has no
     * X509TrustManager.
     */
    private val delegate: X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
            init(null as KeyStore?)
            trustManagers.filterIsInstance<X509TrustManager>().first()
        }

    override fun checkClientTrusted(
        certs: Array<X509Certificate>,
        authType: String,
    ) {
        delegate.checkClientTrusted(certs, authType)
    }

    override fun checkServerTrusted(
        certs: Array<X509Certificate>,
        authType: String,
    ) {
        delegate.checkServerTrusted(certs, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = delegate.acceptedIssuers
}
