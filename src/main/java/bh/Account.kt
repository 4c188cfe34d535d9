package bh

/**
 * A signed-in cloud account, as the auth resolver reports it; the id is the account's uid at the
 * sign-in provider.
 */
interface Account {
    val id: String
    val email: String

    /** Where the account signs in. */
    enum class Provider { Google, Apple, EmailPassword, Phone }
}
