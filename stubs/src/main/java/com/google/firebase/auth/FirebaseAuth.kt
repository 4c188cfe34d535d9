// Stand-in for Firebase Authentication's com.google.firebase.auth.FirebaseAuth and AuthResult
// (firebase-auth, not served here), written for this project: the members the app calls, over accounts
// kept in memory. There is no sign-in service: an account exists only once a test has registered it
// (addAccountForTest, addCredentialAccountForTest), and any other sign-in fails as the real one does.
// Tasks come from the served play-services-tasks; auth-state listeners are called on the main thread,
// right after they are added and on every sign-in and sign-out.
package com.google.firebase.auth

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** The result of a successful sign-in. */
interface AuthResult {
    val user: FirebaseUser?
}

class FirebaseAuth private constructor() {

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    private class Account(val uid: String, val email: String?, val password: String?, val displayName: String?)

    private class SignedIn(override val user: FirebaseUser) : AuthResult

    private val lock = Any()
    private val byEmail = HashMap<String, Account>()
    private val byCredential = HashMap<Pair<String, String>, Account>()
    private val tokens = HashMap<String, String>()
    private val listeners = CopyOnWriteArrayList<AuthStateListener>()

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        require(email.isNotEmpty() && password.isNotEmpty()) { "Given String is empty or null" }
        val account = synchronized(lock) { byEmail[email.lowercase()] }
            ?: return Tasks.forException(
                FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "No account has this email address.")
            )
        if (account.password != password) {
            return Tasks.forException(
                FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is wrong.")
            )
        }
        return Tasks.forResult(signIn(account))
    }

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val account = credential.idToken?.let { synchronized(lock) { byCredential[credential.provider to it] } }
            ?: return Tasks.forException(
                FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_CREDENTIAL", "The ${credential.provider} credential is malformed or has expired."
                )
            )
        return Tasks.forResult(signIn(account))
    }

    fun signOut() {
        val user = currentUser ?: return
        synchronized(lock) { tokens.values.removeAll { it == user.uid } }
        currentUser = null
        notifyListeners()
    }

    fun addAuthStateListener(listener: AuthStateListener) {
        listeners.add(listener)
        post(listener)
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        listeners.remove(listener)
    }

    private fun signIn(account: Account): AuthResult {
        val user = FirebaseUser(this, account.uid, account.email, account.displayName)
        currentUser = user
        notifyListeners()
        return SignedIn(user)
    }

    /** A new opaque ID token for [uid]; it stays valid until that user signs out. */
    internal fun issueToken(uid: String): String {
        val token = "stand-in-id-token." + UUID.randomUUID()
        synchronized(lock) { tokens[token] = uid }
        return token
    }

    private fun notifyListeners() = listeners.forEach { post(it) }

    private fun post(listener: AuthStateListener) {
        Handler(Looper.getMainLooper()).post {
            if (listener in listeners) listener.onAuthStateChanged(this)
        }
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance

        /** Test set-up: registers an email/password account and returns its uid. */
        @JvmStatic
        fun addAccountForTest(email: String, password: String, displayName: String? = null): String {
            val account = Account(newUid(), email, password, displayName)
            synchronized(instance.lock) { instance.byEmail[email.lowercase()] = account }
            return account.uid
        }

        /**
         * Test set-up: registers the account that signs in with an ID token of a provider ("google.com",
         * "apple.com") and returns its uid.
         */
        @JvmStatic
        fun addCredentialAccountForTest(providerId: String, idToken: String, email: String?, displayName: String?): String {
            val account = Account(newUid(), email, null, displayName)
            synchronized(instance.lock) { instance.byCredential[providerId to idToken] = account }
            return account.uid
        }

        /** For stub servers: the uid an ID token issued here belongs to, or null if unknown or signed out. */
        @JvmStatic
        fun uidForIdToken(token: String): String? = synchronized(instance.lock) { instance.tokens[token] }

        /** Test tear-down: forgets every account, token and listener and signs out, without notifying. */
        @JvmStatic
        fun resetForTest() {
            synchronized(instance.lock) {
                instance.byEmail.clear()
                instance.byCredential.clear()
                instance.tokens.clear()
            }
            instance.listeners.clear()
            instance.currentUser = null
        }

        private fun newUid() = UUID.randomUUID().toString().replace("-", "").take(28)
    }
}
