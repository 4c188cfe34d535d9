package auth

/** The end of a Google sign-in made outside Play services (device code flow). */
sealed class SignInResult {
    /** Google answered with an ID token for Firebase. */
    data class Success(val idToken: String) : SignInResult()
}
