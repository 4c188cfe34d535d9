/*
 * Connects an AuthResolver contract to Firebase Authentication. It signs users in with Google One
 * Tap, with email and password, or with an Apple id token received on a messaging topic, and turns
 * the Firebase user into a FirebaseRemoteAccount. Google sign-in takes two calls: getAuthRequest
 * starts One Tap and wraps its pending intent, then authenticate waits on signInLauncher for the
 * returned intent and trades its Google id token for a Firebase credential. Session state lives in
 * the Firebase.auth singleton, which observeUser and getCurrentUser read. logOut first turns off
 * cloud sync on profiles linked to the current uid, then signs out.
 */
package com.solsanor.iptv.utils

import android.content.Context

import bh.Account
import auth.AuthRequest
import auth.AuthResolver
import auth.AuthToken

import auth.SignInResult
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase

import di.inject
import app.media.model.SyncState as CloudSyncData
import resolvers.ProfileResolver
import messaging.TopicClient

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await

class FirebaseAuthResolver(
    context: Context,
    private val signInLauncher: ResultCallback?
) : AuthResolver {

    /**
     * One Identity sign-in client serves both steps: getAuthRequest begins the flow, and
     * authenticate reads the credential from the intent it produces.
     */
    private val client: SignInClient = Identity.getSignInClient(context)

    /**
     * Any providerId not listed below, for example "github.com", falls back to EmailPassword.
     */
    internal fun mapProvider(m: FirebaseUser): Account.Provider {
        return when (m.providerId) {
            "google.com" -> Account.Provider.Google
            "apple.com" -> Account.Provider.Apple
            "password" -> Account.Provider.EmailPassword
            "phone" -> Account.Provider.Phone
            else -> Account.Provider.EmailPassword
        }
    }

    /**
     * Asks for Google id tokens from every account on the device, not only ones already
     * authorised. Suspends until beginSignIn gives back the pending intent the caller must launch.
     */
    override suspend fun getAuthRequest(): AuthRequest {
        val request = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
            .build()

        val result = client.beginSignIn(request).await()
        return FirebaseAuthRequest(result.pendingIntent)
    }

    override fun observeUser(): Flow<Account?> = callbackFlow {
        // Emits the current account every time the Firebase sign-in state changes
        val listener = FirebaseAuth.AuthStateListener { trySend(getCurrentUser()) }
        Firebase.auth.addAuthStateListener(listener)
        // The listener stays registered until the collector cancels, so each collection of this
        // flow adds its own listener.
        awaitClose { Firebase.auth.removeAuthStateListener(listener) }
    }

    override suspend fun authenticate(request: AuthRequest): Account {
        return when (request) {
            is FirebaseAuthRequest -> {
                // Wait for the result of the OAuth flow.
                val intent = signInLauncher!!.onResult()
                // Extract the sign-in credential; throws ApiException on a missing or failed result
                val credential = client.getSignInCredentialFromIntent(intent)
                // The access token argument is null, so only the Google id token backs the
                // Firebase credential.
                val firebaseCredential = GoogleAuthProvider.getCredential(credential.googleIdToken, null)

                val result = Firebase.auth
                    .signInWithCredential(firebaseCredential)
                    .await()
                // This guard makes the later non-null assertions on result.user hold for this
                // branch.
                if (result.user == null) {
                    throw NullPointerException("User is null")
                }
                FirebaseRemoteAccount(
                    id = result.user!!.uid,
                    name = result.user!!.displayName ?: "Unknown",
                    email = result.user?.email ?: "Hidden",
                    provider = Account.Provider.Google
                )
            }
            is EmailPasswordAuthRequest -> {
                val result = Firebase.auth
                    .signInWithEmailAndPassword(request.credentials.username, request.credentials.password)
                    .await()

                // The name falls back from display name to email, then to "Unknown", so a user
                // with no display name shows their address.
                FirebaseRemoteAccount(
                    id = result.user!!.uid,
                    name = result.user!!.displayName ?: result.user!!.email ?: "Unknown",
                    email = result.user!!.email ?: "Unknown",
                    provider = Account.Provider.EmailPassword
                )
            }
            else -> TODO("not implemented")
        }
    }

    override suspend fun logOut() {
        val account = getCurrentUser()
        // Nobody is signed in, only clear the Firebase session
        if (account == null) {
            Firebase.auth.signOut()
            return
        }
        // The resolver is fetched only on this path, when an account is signed in.
        val profileResolver: ProfileResolver by inject()

        // Unlink every profile that is synced with this account
        profileResolver.getProfiles()
            .filter {
                // Only profiles whose LinkedToAccount uid equals the signed-in id are unlinked.
                // Profiles tied to another uid, or not linked at all, keep their sync state.
                it.syncData is CloudSyncData.LinkedToAccount &&
                    (it.syncData as CloudSyncData.LinkedToAccount).userUid == account.id
            }
            .forEach { profile ->
                profileResolver.updateCloudSync(profile.id, false)
            }
        // Finally, sign out from Firebase
        Firebase.auth.signOut()
    }

    override suspend fun authWithGoogle(token: SignInResult.Success?): Account {
        // coroutineScope returns only after every child coroutine that the block starts has
        // finished.
        return coroutineScope(FirebaseAuthResolverAuthWithGoogleClosure2(token))
    }

    override suspend fun authWithApple(redirectUrl: String): Account {
        // Waits for the token pushed on this sign-in's topic
        val authResponse = MappedAuthFlow(
            (TopicClient().subscribe("/topic/auth/apple/$redirectUrl"))
        ).first()
        // Only the first message mapped from the topic is used. A message without "id_token" makes
        // this line throw.
        val idToken = authResponse["id_token"]!! as String

        // The provider id "apple.com" matches the Apple case in mapProvider.
        val credentials = OAuthProvider.newCredentialBuilder("apple.com")
            .setIdToken(idToken)
            .setAccessToken("1234")
            .build()

        // Authenticate with Firebase
        val authResult = Firebase.auth
            .signInWithCredential(credentials)
            .await() ?: throw Exception("Authentication failed")

        val user = authResult.user ?: throw Exception("User information is null")
        return FirebaseRemoteAccount(
            id = user.uid,
            name = user.displayName ?: "Apple user",
            email = user.email ?: "Email hidden",
            provider = Account.Provider.Apple
        )
    }

    override suspend fun getToken(): AuthToken {
        // Passing true forces a fresh token from the server instead of a cached one. This needs a
        // signed-in user, otherwise the assertion on currentUser throws. Each claim is turned into
        // a string, so a numeric expiry becomes its decimal text.
        val token = FirebaseAuth.getInstance().currentUser!!.getIdToken(true).await()!!
        return AuthToken(
            token.token!!,
            token.claims.mapValues { it.value.toString() }
        )
    }

    /**
     * Returns null when nobody is signed in. observeUser calls this on every auth state change.
     */
    override fun getCurrentUser(): FirebaseRemoteAccount? {
        return Firebase.auth.currentUser?.let {
            it.providerId
            FirebaseRemoteAccount(
                id = it.uid,
                name = it.displayName ?: "Unknown",
                email = it.email ?: "Hidden",
                provider = mapProvider(it)
            )
        }
    }
}
