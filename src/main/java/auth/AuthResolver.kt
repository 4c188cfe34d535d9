package auth

import app.media.model.Credentials
import bh.Account
import com.solsanor.iptv.utils.EmailPasswordAuthRequest
import kotlinx.coroutines.flow.Flow

/**
 * The cloud account: sign-in by Google, Apple or email and password, the current user, its ID
 * token and sign-out. Implemented by com.solsanor.iptv.utils.FirebaseAuthResolver.
 */
interface AuthResolver {

    /** Starts a Google sign-in; the request carries the intent the UI launches. */
    suspend fun getAuthRequest(): AuthRequest

    /** The current account, then one value per sign-in state change (null when signed out). */
    fun observeUser(): Flow<Account?>

    /** Signs in with the given request and returns the account. */
    suspend fun authenticate(request: AuthRequest): Account

    /** Unlinks the account's playlists and signs out. */
    suspend fun logOut()

    /** Signs in with a Google ID token obtained outside Play services. */
    suspend fun authWithGoogle(token: SignInResult.Success?): Account

    /** Waits for the Apple sign-in pushed for this pairing code and signs in with it. */
    suspend fun authWithApple(redirectUrl: String): Account

    /** A fresh ID token of the signed-in account; throws when nobody is signed in. */
    suspend fun getToken(): AuthToken

    /** The signed-in account, or null. */
    fun getCurrentUser(): Account?

    fun getUser(): Account? = getCurrentUser()

    fun currentUser(): Account? = getCurrentUser()

    fun currentAccount(): Account? = getCurrentUser()

    suspend fun requestAuth(): AuthRequest = getAuthRequest()

    suspend fun signIn(authRequest: AuthRequest): Account = authenticate(authRequest)

    /** Email and password sign-in. */
    suspend fun signIn(email: String, password: String): Account =
        authenticate(EmailPasswordAuthRequest(Credentials(email, password)))

    suspend fun signOut() = logOut()

    /** The Apple dialog's wait: signs in once the companion page answers for [code]. */
    suspend fun awaitAuthorization(code: String): Account = authWithApple(code)
}
