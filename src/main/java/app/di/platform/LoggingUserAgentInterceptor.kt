/*
 * OkHttp interceptor that may set the User-Agent from AppPreferences, forwards the request, then
 * logs its URL, headers and response code through Logger2.
 */
package app.di.platform

import app.core.AppPreferences
import app.core.Logger2 as Logger
import okhttp3.Interceptor
import okhttp3.Response

class LoggingUserAgentInterceptor(@JvmField val config: AppPreferences) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().apply { if (config.userAgentEnabled) config.userAgent?.let { header("User-Agent", it) } }.build()
        val response = chain.proceed(request)
        // Logging runs only after proceed returns, so the logged headers include any User-Agent
        // set above, and nothing is logged if proceed throws.
        Logger.log("HTTP", "REQUEST : " + request.url)
        Logger.log("HTTP", "REQUEST HEADERS : " + request.headers)
        Logger.log("HTTP", "RESULT : " + response.code + ", URL: " + request.url)
        return response
    }
}
