package jh

/** The Ktor client, under the name the binding type tokens give it. */
typealias HttpTransport = io.ktor.client.HttpClient
