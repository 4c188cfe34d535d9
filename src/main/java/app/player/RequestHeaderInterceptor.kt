/*
 * Sets User-Agent from the player builder when customUserAgentEnabled is true. When overrideHost
 * is set, it also sets Host to the URL's own host, then passes the request on.
 */
package app.player

import okhttp3.Interceptor
import okhttp3.Response

class RequestHeaderInterceptor(
    private val controller: ExoPlayerController
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()

        controller.playerBuilder().userAgent.takeIf { controller.playerBuilder().customUserAgentEnabled }?.let {
            requestBuilder.header("User-Agent", it)
        }

        if (controller.playerBuilder().overrideHost) {
            requestBuilder.header("Host", request.url.host)
        }

        return chain.proceed(requestBuilder.build())
    }

}
