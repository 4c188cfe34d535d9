/*
 * Acts as the configuration block for network.RequestTimeout's settings and writes 5000 ms, from
 * 5.seconds.inWholeMilliseconds, into the request, connect and socket timeouts.
 */
package fr.selleren.data

import kotlin.time.Duration.Companion.seconds
import network.RequestTimeout

/**
 * Sets all three request timeouts to five seconds.
 */
object HttpTimeoutConfigurerCopy : (RequestTimeout.HttpTimeoutConfig) -> Unit {

	override fun invoke(config: RequestTimeout.HttpTimeoutConfig) {
		config.requestTimeoutMillis = 5.seconds.inWholeMilliseconds
		config.connectTimeoutMillis = 5.seconds.inWholeMilliseconds
		config.socketTimeoutMillis = 5.seconds.inWholeMilliseconds
	}
}
