/*
 * Runs the rest of the chain first, then logs the request URL and headers, the response headers
 * and the status code. For codes of 400 or more it also logs the response body.
 */
package app.player

import app.core.Logger2
import okhttp3.Interceptor
import okhttp3.Response

class LoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        val result = chain.proceed(request)

        val url = request.url

        Logger2.log("EXOPLAYER_HTTP", "REQUEST : $url")
        Logger2.log("EXOPLAYER_HTTP", "REQUEST HEADERS : ${request.headers}")
        Logger2.log("EXOPLAYER_HTTP", "RESPONSE HEADERS : ${result.headers}")

        val resultCode = result.code
        Logger2.log("EXOPLAYER_HTTP", "RESULT : $resultCode, URL: $url")

        if (resultCode >= 400) {
            runCatching {
                // peekBody copies the body without consuming it, so the returned response can
                // still be read by the caller.
                val responseBody = result.peekBody(Long.MAX_VALUE).string()
                Logger2.log("EXOPLAYER_HTTP", "RESPONSE BODY : $responseBody")
            }.onFailure {
                Logger2.logError(message = "A try catch failed ", throwable = it)
            }
        }

        return result
    }
}
