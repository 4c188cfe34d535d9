package auth

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Google sign-in for devices without Play services: the OAuth device code flow. The user opens
 * the verification address on another device and enters the code; the ID token Google then gives
 * signs in to the cloud account.
 */
class AuthRepository(
    private val client: OkHttpClient,
    private val gson: Gson,
    private val authResolver: AuthResolver,
    /** Google's OAuth host (a setting can point it elsewhere). */
    private val oauthHost: String = GOOGLE_OAUTH_HOST,
    private val clientId: String = CLIENT_ID
) {

    /**
     * Asks for a device code, hands its verification address and user code to [onCode], then
     * polls until the user has accepted, and signs in with the token. Throws when the user
     * refuses, the code expires, or the host answers with another error.
     */
    suspend fun pollDeviceCode(onCode: suspend (verificationUri: String, userCode: String) -> Unit): bh.Account {
        val code = post(
            "/device/code",
            mapOf("client_id" to clientId, "scope" to "openid email profile")
        )
        val deviceCode = code["device_code"] ?: throw IllegalStateException(code["error"] ?: "No device code")
        val userCode = code["user_code"] ?: throw IllegalStateException("No user code")
        val verificationUri = code["verification_url"] ?: code["verification_uri"]
            ?: throw IllegalStateException("No verification address")
        var interval = code["interval"]?.toDoubleOrNull()?.toLong() ?: 5L
        val expiresAt = System.currentTimeMillis() + 1000L * (code["expires_in"]?.toDoubleOrNull()?.toLong() ?: 1800L)

        onCode(verificationUri, userCode)

        while (System.currentTimeMillis() < expiresAt) {
            delay(interval * 1000L)
            val answer = post(
                "/token",
                mapOf(
                    "client_id" to clientId,
                    "device_code" to deviceCode,
                    "grant_type" to "urn:ietf:params:oauth:grant-type:device_code"
                )
            )
            val idToken = answer["id_token"]
            if (idToken != null) {
                return authResolver.authWithGoogle(SignInResult.Success(idToken))
            }
            when (val error = answer["error"]) {
                "authorization_pending" -> Unit
                // The host asks to poll less often.
                "slow_down" -> interval += 5
                else -> throw IllegalStateException(error ?: "Unexpected answer from the sign-in host")
            }
        }
        throw IllegalStateException("The sign-in code expired")
    }

    private suspend fun post(path: String, form: Map<String, String>): Map<String, String> = withContext(Dispatchers.IO) {
        val body = FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build()
        val request = Request.Builder().url(oauthHost.trimEnd('/') + path).post(body).build()
        client.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            // Error answers (HTTP 4xx) carry their reason in the same JSON shape.
            val map: Map<String, Any?>? = gson.fromJson(text, object : TypeToken<Map<String, Any?>>() {}.type)
            map.orEmpty().mapNotNull { (k, v) -> v?.let { k to (if (it is Double && it % 1.0 == 0.0) it.toLong().toString() else it.toString()) } }.toMap()
        }
    }

    companion object {
        const val GOOGLE_OAUTH_HOST = "https://oauth2.googleapis.com"
        const val CLIENT_ID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
    }
}
