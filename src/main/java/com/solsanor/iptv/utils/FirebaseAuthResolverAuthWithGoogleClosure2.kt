package com.solsanor.iptv.utils

import auth.SignInResult
import bh.Account
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

/**
 * Body of FirebaseAuthResolver.authWithGoogle: signs in to Firebase with the Google ID token of a
 * sign-in made outside Play services; a missing token is an error.
 */
class FirebaseAuthResolverAuthWithGoogleClosure2(
    private val token: SignInResult.Success?
) : suspend (CoroutineScope) -> Account {
    override suspend fun invoke(scope: CoroutineScope): Account {
        val idToken = token?.idToken ?: throw IllegalStateException("Google sign-in returned no token")
        val user = Firebase.auth
            .signInWithCredential(GoogleAuthProvider.getCredential(idToken, null))
            .await()
            .user ?: throw NullPointerException("User is null")
        return FirebaseRemoteAccount(
            id = user.uid,
            name = user.displayName ?: "Unknown",
            email = user.email ?: "Hidden",
            provider = Account.Provider.Google
        )
    }
}
