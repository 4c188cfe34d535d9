/*
 * Plugs Gson into Ktor content negotiation, set up by SerializersModuleConfig.
 */
package app.di.platform

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.gson.gson

val SerializationInstaller: ContentNegotiation.Config.() -> Unit = {
    gson(block = SerializersModuleConfig)
}
