/*
 * Pairs a username and password. Equality compares both fields.
 */
package app.media.model

data class Credentials(
    val username: String,
    val password: String,
)
