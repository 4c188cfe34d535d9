/*
 * Holds an account's login and connection limits; toString prints only the user name, never the
 * password.
 */
package fr.selleren.domain.entities

data class User(
    val userName: String,
    val password: String,
    val isActive: Boolean,
    val expirationDate: Long,
    val maxConnections: Int,
    val activeConnections: Int,
    val allowedOutputFormats: String,
) {
    override fun toString(): String {
        return "[User : $userName]"
    }
}
