package fr.selleren.data.injection

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Where the DNS-over-HTTPS queries go: null sends each to its provider's own endpoint; a URL (a
 * resolver on this machine, for a run or a test) receives the queries of whichever provider is set.
 */
var dohEndpoint: HttpUrl? = null

/** On the bootstrap client, which only the DoH resolvers use: sends their queries to [dohEndpoint] when it is set. */
object DohEndpointInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val endpoint = dohEndpoint ?: return chain.proceed(chain.request())
        val url = chain.request().url.newBuilder().scheme(endpoint.scheme).host(endpoint.host).port(endpoint.port)
            .encodedPath(endpoint.encodedPath).build()
        return chain.proceed(chain.request().newBuilder().url(url).build())
    }
}
