// Stand-in for Firebase Authentication's com.google.firebase.auth.FirebaseUser and GetTokenResult
// (firebase-auth, not served here), written for this project: the members the app calls. ID tokens are
// opaque strings issued by the in-memory FirebaseAuth stand-in, not JWTs.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseUser internal constructor(
    private val auth: FirebaseAuth,
    val uid: String,
    val email: String?,
    val displayName: String?
) {
    private var idToken: String? = null

    /** As in the real class, always "firebase"; the sign-in provider is not reported here. */
    val providerId: String get() = "firebase"

    /** The user's ID token: a new one when [forceRefresh] or none was issued yet, else the last one. */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
        val token = synchronized(this) {
            idToken.takeUnless { forceRefresh } ?: auth.issueToken(uid).also { idToken = it }
        }
        val claims = buildMap<String, Any> {
            put("sub", uid)
            email?.let { put("email", it) }
        }
        return Tasks.forResult(GetTokenResult(token, claims))
    }
}

class GetTokenResult internal constructor(val token: String?, val claims: Map<String, Any>)
