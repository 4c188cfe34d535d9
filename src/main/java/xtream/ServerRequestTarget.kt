/*
 * Passes only the path, while server and credentials stay as fields that toString prints.
 */
package xtream

import app.media.model.Credentials
import fr.selleren.domain.entities.Server

data class ServerRequestTarget(val server: Server, val credentials: Credentials): XtreamRequest("player_api.php") {
    override fun toString() = "Auth(server=$server, credentials=$credentials)"
}
