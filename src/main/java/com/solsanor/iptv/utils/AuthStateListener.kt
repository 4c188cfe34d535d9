/*
 * Converts Firebase sign-in state changes into Account values sent to a coroutine producer, where
 * null means signed out.
 */
package com.solsanor.iptv.utils

import bh.Account
import kotlinx.coroutines.channels.ProducerScope
import com.google.firebase.auth.FirebaseAuth

class AuthStateListener(
    private val producer: ProducerScope<Account?>,
    private val resolver: FirebaseAuthResolver
) : FirebaseAuth.AuthStateListener {
    override fun onAuthStateChanged(auth: FirebaseAuth) {
        // The name prefers a non-blank display name, then the email, then a fixed placeholder.
        val account: Account? = auth.currentUser?.let { firebaseUser ->
            FirebaseRemoteAccount(
                id = firebaseUser.uid,
                name = firebaseUser.displayName?.takeIf { it.isNotBlank() }
                    ?: firebaseUser.email ?: "Unknown",
                email = firebaseUser.email ?: "Hidden",
                provider = resolver.mapProvider(firebaseUser)
            )
        }
        // trySend does not suspend inside the callback, and a failed send is ignored.
        producer.trySend(account)
    }
}
