// Stand-in for Firebase Authentication's com.google.firebase.auth.AuthCredential, GoogleAuthProvider and
// OAuthProvider.CredentialBuilder (firebase-auth, not served here), written for this project: the members
// the app calls. A credential only carries its tokens; the FirebaseAuth stand-in checks the ID token
// against the accounts a test registered.
package com.google.firebase.auth

open class AuthCredential internal constructor(
    val provider: String,
    internal val idToken: String?,
    internal val accessToken: String?
) {
    val signInMethod: String get() = provider
}

object GoogleAuthProvider {
    const val PROVIDER_ID = "google.com"

    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential {
        require(idToken != null || accessToken != null) { "Must specify an idToken or an accessToken." }
        return AuthCredential(PROVIDER_ID, idToken, accessToken)
    }
}

class OAuthProvider private constructor() {

    class CredentialBuilder internal constructor(private val providerId: String) {
        private var idToken: String? = null
        private var accessToken: String? = null

        fun setIdToken(idToken: String): CredentialBuilder = apply { this.idToken = idToken }

        fun setAccessToken(accessToken: String): CredentialBuilder = apply { this.accessToken = accessToken }

        fun build(): AuthCredential {
            require(idToken != null || accessToken != null) { "Must specify an idToken or an accessToken." }
            return AuthCredential(providerId, idToken, accessToken)
        }
    }

    companion object {
        @JvmStatic
        fun newCredentialBuilder(providerId: String): CredentialBuilder = CredentialBuilder(providerId)
    }
}
