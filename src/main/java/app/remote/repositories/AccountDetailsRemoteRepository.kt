/*
 * Fetches an account's user and server details through an Xtream-style authentication request and
 * maps the raw response into an XtreamAccount. The response is first checked for a rejected login.
 * The advertised protocol then decides which port field is read, and the string fields are
 * converted with fallback defaults.
 */
package app.remote.repositories

import app.core.Logger2
import app.media.model.Credentials
import app.media.model.XtreamAccount
import fr.selleren.domain.entities.Server
import fr.selleren.domain.entities.User
import fr.selleren.domain.xtream.models.XtreamCodesApiAuthResponse
import io.ktor.http.URLProtocol
import network.ServerProtocol
import xtream.CacheConfig
import xtream.ServerRequestTarget
import xtream.request

class AccountDetailsRemoteRepository(
    private val router: CacheConfig,
) : AccountDetailsRepository {
    override suspend fun findDetails(
        credentials: Credentials,
        server: Server,
    ): XtreamAccount {
        Logger2.log("CLOUD_SYNC", "AccountDetailsRemoteRepository.findDetails")
        Logger2.log("CLOUD_SYNC", "server = [$server]")

        // An auth value of 0 aborts with AuthenticationException. A null user_info skips that
        // check but then fails at the non-null assertions when the User is built.
        return request<ServerRequestTarget, XtreamCodesApiAuthResponse>(
            client = router.client,
            server = server,
            target = ServerRequestTarget(server, credentials),
            credentials = credentials,
        ).let { result ->
            if (result.user_info?.auth == 0) throw AuthenticationException()

            // Matching is exact and case-sensitive, so any other value falls back to HTTP,
            // including a missing one or "HTTPS".
            val serverProtocol =
                when (result.server_info?.server_protocol) {
                    "http" -> URLProtocol.HTTP
                    "https" -> URLProtocol.HTTPS
                    else -> URLProtocol.HTTP
                }

            // Reads the port field for the chosen protocol and falls back to the protocol's
            // default when it is missing or not numeric: https with https_port "8443" gives 8443,
            // and with "abc" gives 443.
            val port: Int = (when (serverProtocol) {
                URLProtocol.HTTP -> result.server_info?.port?.toIntOrNull()
                URLProtocol.HTTPS -> result.server_info?.https_port?.toIntOrNull()
                else -> serverProtocol.defaultPort
            }) ?: serverProtocol.defaultPort

            Logger2.log("CLOUD_SYNC", "result = ${result.server_info}")
            // The host is kept from the passed-in server, while port, protocol and times come from
            // the response, with time and timeStamp both read from timestamp_now. exp_date is
            // converted from seconds to milliseconds, so "1000" gives 1000000, and missing
            // connection counts default to 1 maximum and 0 active.
            return XtreamAccount(
                user = User(
                    userName = result.user_info!!.username!!,
                    password = result.user_info.password!!,
                    isActive = "Active".equals(result.user_info.status.orEmpty(), ignoreCase = true),
                    expirationDate = (result.user_info.exp_date?.toLongOrNull() ?: 0) * 1000,
                    maxConnections = result.user_info.max_connections?.toIntOrNull() ?: 1,
                    activeConnections = result.user_info.active_cons?.toIntOrNull() ?: 0,
                    allowedOutputFormats = result.user_info.allowed_output_formats?.joinToString(", ").orEmpty()
                ),
                server = Server(
                    host = server.host,
                    port = port,
                    protocol = ServerProtocol(serverProtocol.name),
                    timeAsString = result.server_info?.time_now ?: "",
                    time = result.server_info?.timestamp_now?.toLongOrNull() ?: 0,
                    timeZone = result.server_info?.timezone ?: "",
                    timeStamp = result.server_info?.timestamp_now?.toLongOrNull() ?: 0,
                )
            )
        }
    }
}
