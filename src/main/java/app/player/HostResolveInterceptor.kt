/*
 * Rewrites each request's URL host to an address from the controller's dnsResolver when the player
 * builder has a dns set. Before that, it adds Connection: close for URLs containing timeshift.php.
 * If the rewritten request gets a 403, it retries once with the same address-based URL and the
 * original hostname in the Host header.
 */
package app.player

import app.core.Logger2
import okhttp3.Interceptor
import okhttp3.Response

class HostResolveInterceptor(
    private val controller: ExoPlayerController
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val url = request.url
        val headerBuilder = request.newBuilder()

        if (url.toString().contains("timeshift.php")) {
            headerBuilder.header("Connection", "close")
        }

        val headerRequest = headerBuilder.build()

        // With no dns on the builder, only the Connection header change applies and the host stays
        // as is.
        if (controller.playerBuilder().dns == null) {
            return chain.proceed(headerRequest)
        }

        val hostname = url.host

        // First resolved address with a non-blank host address; falls back to the original host on failure.
        val ip = runCatching {
            controller.dnsResolver.lookup(hostname)
                .first { !it.hostAddress.isNullOrBlank() }
                .hostAddress
        }.onFailure {
            Logger2.logError(message = "A try catch failed ", throwable = it)
        }.getOrNull()

        val modifiedRequest = headerRequest.newBuilder()
            .url(
                headerRequest.url.newBuilder()
                    .host(ip ?: hostname).build()
            )
            .build()

        val response = chain.proceed(modifiedRequest)
        // The 403 response is closed before the second proceed so that it is released.
        if (response.code == 403) {
            response.close()
            val original = modifiedRequest.newBuilder().header("Host", hostname).build()
            return chain.proceed(original)
        }

        return response
    }

}
