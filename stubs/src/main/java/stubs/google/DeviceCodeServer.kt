// A stand-in for Google's OAuth 2.0 device authorization host (oauth2.googleapis.com), written for this
// project: a plain JDK HttpServer on 127.0.0.1 that answers POST /device/code with a new device code and
// user code, and POST /token (grant type device_code) with "authorization_pending" until a test plays the
// user's side with [approve] (then with the ID token it was given) or [deny] ("access_denied"). An unknown
// device code gets "invalid_grant", a client id other than the one set "invalid_client", as Google answers.
package stubs.google

import com.sun.net.httpserver.HttpExchange
import stubs.LoopbackServer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class DeviceCodeServer(
    private val clientId: String,
    /** Seconds the client is asked to wait between two polls (Google says 5). */
    private val interval: Int = 5,
) : LoopbackServer() {
    private class Code(val device: String, val user: String) {
        @Volatile var idToken: String? = null
        @Volatile var denied = false
    }

    private val codes = ConcurrentHashMap<String, Code>()
    private val counter = AtomicInteger()

    /** The user codes handed out so far, oldest first. */
    val userCodes: List<String> get() = codes.values.sortedBy { it.device }.map { it.user }

    /** The user entered [userCode] and accepted: the next poll of its device code gets [idToken]. */
    fun approve(userCode: String, idToken: String) {
        codes.values.first { it.user == userCode }.idToken = idToken
    }

    /** The user entered [userCode] and refused. */
    fun deny(userCode: String) {
        codes.values.first { it.user == userCode }.denied = true
    }

    override fun handle(ex: HttpExchange, path: String, query: Map<String, String>) {
        val form = String(ex.requestBody.readBytes(), Charsets.UTF_8).split('&').filter { it.isNotEmpty() }
            .associate { decode(it.substringBefore('=')) to decode(it.substringAfter('=', "")) }
        if (ex.requestMethod != "POST") return send(ex, 405, JSON, """{"error":"invalid_request"}""".toByteArray())
        if (form["client_id"] != clientId) return send(ex, 401, JSON, """{"error":"invalid_client"}""".toByteArray())
        when (path) {
            "/device/code" -> {
                val n = counter.incrementAndGet()
                val code = Code("device-%04d".format(n), "CODE-%04d".format(n))
                codes[code.device] = code
                send(ex, 200, JSON, """{"device_code":"${code.device}","user_code":"${code.user}",
                    "verification_url":"http://127.0.0.1:$boundPort/device","expires_in":1800,"interval":$interval}""".toByteArray())
            }
            "/token" -> {
                val code = codes[form["device_code"]]
                when {
                    form["grant_type"] != "urn:ietf:params:oauth:grant-type:device_code" ->
                        send(ex, 400, JSON, """{"error":"unsupported_grant_type"}""".toByteArray())
                    code == null -> send(ex, 400, JSON, """{"error":"invalid_grant"}""".toByteArray())
                    code.denied -> send(ex, 403, JSON, """{"error":"access_denied"}""".toByteArray())
                    code.idToken == null -> send(ex, 428, JSON, """{"error":"authorization_pending"}""".toByteArray())
                    else -> send(ex, 200, JSON, """{"access_token":"access-${code.device}","expires_in":3599,
                        "token_type":"Bearer","id_token":"${code.idToken}"}""".toByteArray())
                }
            }
            else -> send(ex, 404, JSON, """{"error":"not_found"}""".toByteArray())
        }
    }

    private companion object {
        const val JSON = "application/json; charset=utf-8"
    }
}
