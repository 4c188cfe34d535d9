/*
 * A single suspend lookup that turns a query string into serializable details.
 */
package app.tmdb

import java.io.Serializable

interface TmdbDetailsSource {
    suspend fun fetchDetails(query: String): Serializable
}
