package app.media.model

import fr.selleren.domain.entities.Server
import fr.selleren.domain.entities.User

/**
 * Pairs a user with the server it belongs to.
 */
data class XtreamCodesAccount(
    val user: User,
    val server: Server
) : Tagged

/** The name most callers use for an account. */
typealias XtreamAccount = XtreamCodesAccount
