package auth

/** The signed-in account's ID token and its claims, sent to the backends as a bearer token. */
data class AuthToken(
    val token: String,
    val claims: Map<String, String>
)
