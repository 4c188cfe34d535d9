package xtream

import app.media.model.Credentials
import fr.selleren.domain.entities.Server
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

/**
 * Sends an Xtream request to the server with the credentials (UrlConfigurator builds the URL) and
 * reads the answer as R with the client's serializer.
 */
internal suspend inline fun <reified T : XtreamRequest, reified R> request(
    client: HttpClient,
    server: Server,
    target: T,
    credentials: Credentials,
): R = client.get { url(UrlConfigurator(server, target, this, credentials)) }.body()
