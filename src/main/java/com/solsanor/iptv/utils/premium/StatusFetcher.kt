/*
 * Fetches the user's premium status with one GET through the adapter's shared HTTP client and
 * decodes the response body into UserStatus.
 */
package com.solsanor.iptv.utils.premium

import io.ktor.client.features.timeout
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.http.ContentType
import kotlinx.coroutines.CoroutineScope
import kotlin.time.Duration.Companion.seconds

// Requests the current authorization status and purchases of the user from the backend
class StatusFetcher(
    private val adapter: PremiumResolverAdapter
) : suspend (CoroutineScope) -> PremiumEntities.UserStatus {
    override suspend fun invoke(scope: CoroutineScope): PremiumEntities.UserStatus =
        adapter.client.get<PremiumEntities.UserStatus> {
            // The request, connect and socket timeouts are each 2 seconds, which is 2000 ms, so a
            // slow backend fails with a timeout exception instead of hanging.
            timeout {
                requestTimeoutMillis = 2.seconds.inWholeMilliseconds
                connectTimeoutMillis = 2.seconds.inWholeMilliseconds
                socketTimeoutMillis = 2.seconds.inWholeMilliseconds
            }
            accept(ContentType.Application.Json)
            // The adapter adds its required headers to this same request builder, alongside the
            // JSON Accept header.
            adapter.mandatoryHeaders(this)
            url("https://api.premium-service.example/auth/status")
        }
}
