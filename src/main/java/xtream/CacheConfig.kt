/*
 * Holds a cache directory and two HttpClient instances that travel together.
 */
package xtream

import io.ktor.client.HttpClient
import java.io.File

class CacheConfig(
    @JvmField val cacheDir: File,
    @JvmField val client: HttpClient,
    @JvmField val rawClient: HttpClient,
)
