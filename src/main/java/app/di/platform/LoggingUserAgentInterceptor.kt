package app.di.platform

import chain.CallChain
import app.core.AppPreferences
import app.core.Logger2 as Logger
import http.ChainHandler
import http.HttpReply
import http.OutgoingRequest

class LoggingUserAgentInterceptor(@JvmField val config: AppPreferences) : ChainHandler {
    override fun process(chain: CallChain): HttpReply {
        // User-Agent is overridden only when enabled and a value is set; otherwise the original
        // header stays.
        val request = OutgoingRequest.Builder(chain.request).apply { if (config.userAgentEnabled) config.userAgent?.let { setHeader("User-Agent", it) } }.build()
        // Logging happens after proceed, so a failing call throws before anything is logged.
        val response = chain.proceed(request)
        Logger.log("HTTP", "REQUEST : " + request.url)
        Logger.log("HTTP", "REQUEST HEADERS : " + request.headers)
        Logger.log("HTTP", "RESULT : " + response.statusCode + ", URL: " + request.url)
        return response
    }
}
