package app.tmdb

import fr.selleren.domain.tmdb.api.TmdbRequest
import fr.selleren.domain.tmdb.api.TmdbHelperAdapter
import app.media.model.Series
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

/**
 * Holds a single client passed in at construction.
 */
class TmdbClientHolder(client: HttpClient) {
    val client: HttpClient = client

    /**
     * Sends [request] to the TMDB API at [tmdbBaseUrl] with its params and the api key, and decodes
     * the JSON answer as T.
     */
    internal suspend inline fun <reified T> get(request: TmdbRequest): T =
        client.get {
            TmdbTitleCleaner.appendParams(builder = this, params = request.params)
            parameter("api_key", "YOUR_TMDB_API_KEY")
            TmdbUrlConfigurator(request).invoke(url, url)
        }.body()

    /** The series' TMDB details (see [TmdbHelperAdapter.searchSeries]), or null when not found. */
    suspend fun findDetails(series: Series): TmdbSeriesDetails? = TmdbHelperAdapter().searchSeries(series)
}

internal suspend inline fun <reified T> TmdbClientHolder.request(request: TmdbRequest): T = get(request)
