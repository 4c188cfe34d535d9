/*
 * Used as the configuration block of Ktor's HttpTimeout capability, it sets the request, connect
 * and socket timeouts to 5000 ms each.
 */
package fr.selleren.data

import kotlin.time.Duration.Companion.seconds
import io.ktor.client.plugins.HttpTimeout as RequestTimeout

/**
 * Sets all three request timeouts to five seconds.
 */
object HttpTimeoutConfigurer : (RequestTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {

	override fun invoke(config: RequestTimeout.HttpTimeoutCapabilityConfiguration) {
		config.requestTimeoutMillis = 5.seconds.inWholeMilliseconds
		config.connectTimeoutMillis = 5.seconds.inWholeMilliseconds
		config.socketTimeoutMillis = 5.seconds.inWholeMilliseconds
	}
}
