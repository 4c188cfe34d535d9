package fr.selleren.data.utils

import io.ktor.http.ParametersBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.encodedPath
import network.ServerProtocol

/**
 * The URL builder in the form the catch-up URL builder calls it (Ktor 1's constructor: the server's scheme,
 * host and port, the encoded path and the query), over Ktor 2's URLBuilder.
 */
internal fun URLBuilder(
    protocol: ServerProtocol,
    host: String,
    port: Int,
    encodedPath: String,
    parameters: ParametersBuilder,
): io.ktor.http.URLBuilder = io.ktor.http.URLBuilder(
    protocol = URLProtocol.createOrDefault(protocol.value),
    host = host,
    port = port,
    parameters = parameters.build(),
).apply { this.encodedPath = encodedPath }
