/*
 * Sets the request, connect and socket timeouts for Ktor's HttpTimeout plugin.
 */
package app.di.platform

import io.ktor.client.plugins.HttpTimeout
import kotlin.time.Duration.Companion.seconds

/**
 * Each limit is 20.seconds, which inWholeMilliseconds turns into 20,000 ms.
 */
val HttpTimeoutConfig: HttpTimeout.HttpTimeoutCapabilityConfiguration.() -> Unit = {
    this.requestTimeoutMillis = (20.seconds.inWholeMilliseconds)
    this.connectTimeoutMillis = (20.seconds.inWholeMilliseconds)
    this.socketTimeoutMillis = (20.seconds.inWholeMilliseconds)
}
