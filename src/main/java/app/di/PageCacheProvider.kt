/*
 * Kodein binding function that assembles the CacheConfig from a directory and two ApiClient
 * bindings, one untagged and one tagged "raw".
 */
package app.di

import app.network.ApiClient
import java.io.File
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import xtream.CacheConfig

object PageCacheProvider : (NoArgBindingDI<Any>) -> CacheConfig {
    override fun invoke(binding: NoArgBindingDI<Any>): CacheConfig {
        val apiClient: ApiClient = binding.instance()
        val cacheDir: File = binding.instance("cache_dir")
        // This has the same type as apiClient and is told apart only by the "raw" tag, so it needs
        // its own tagged binding in the container.
        val rawApiClient: ApiClient = binding.instance("raw")
        return CacheConfig(cacheDir, apiClient, rawApiClient)
    }
}
