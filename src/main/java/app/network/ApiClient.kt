package app.network

/** The Ktor client, under the name the DI providers give it. */
typealias ApiClient = io.ktor.client.HttpClient
