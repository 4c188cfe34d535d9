/*
 * Fills in a request's URL from the server's protocol, host and port and the request's path, then
 * adds the credentials and the request's query parameters. Only the first URLBuilder is written,
 * and query parameters go to the held HttpRequestBuilder rather than to either URL.
 */
package xtream

import fr.selleren.domain.entities.Server
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.path
import app.media.model.Credentials

internal class UrlConfigurator(
    val server: Server,
    val request: XtreamRequest,
    val parameters: HttpRequestBuilder,
    val credentials: Credentials,
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, builder: URLBuilder) {
        url.trailingQuery = true
        url.protocol = URLProtocol.createOrDefault(server.protocol.value)
        url.host = server.host
        url.port = server.port
        url.path(request.path)

        parameters.parameter("username", credentials.username)
        parameters.parameter("password", credentials.password)
        // Request parameters are appended after username and password, so a request key with the
        // same name adds a second value instead of replacing it.
        request.queryParams.forEach { (key, value) ->
            parameters.parameter(key, value)
        }
    }
}
