/*
 * Declares the contract for looking up account details from credentials and a server.
 */
package app.remote.repositories

import app.media.model.Credentials
import app.media.model.XtreamAccount
import fr.selleren.domain.entities.Server

interface AccountDetailsRepository {
    suspend fun findDetails(credentials: Credentials, server: Server): XtreamAccount
}
