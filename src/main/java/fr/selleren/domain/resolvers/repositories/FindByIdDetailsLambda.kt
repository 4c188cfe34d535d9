/*
 * Fetches one title's details as a suspending function value. It builds a GetMovieDetails request
 * for the stored id, issues a GET through the adapter's router client, and decodes the response
 * body into GetVodDetailsResult.
 */
package fr.selleren.domain.resolvers.repositories

import fr.selleren.domain.tmdb.api.TmdbRequest
import fr.selleren.domain.tmdb.models.GetVodDetailsResult

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.HttpMethod

import kotlinx.coroutines.CoroutineScope

import app.tmdb.TmdbTitleCleaner
import app.tmdb.TmdbUrlConfigurator

internal class FindByIdDetailsLambda(
    private val adapter: MovieRemoteRepositoryAdapter,
    private val id: Long,
) : suspend (CoroutineScope) -> GetVodDetailsResult {

    override suspend fun invoke(scope: CoroutineScope): GetVodDetailsResult {
        val tmdbTvSeasonRequest = TmdbRequest.GetMovieDetails(id)
        val tmdbRemoteResponse = adapter.tmdbRouter.client
        return tmdbRemoteResponse.get {
            method = HttpMethod.Get
            // The request's params are added to this builder through TmdbTitleCleaner before
            // api_key is set and TmdbUrlConfigurator shapes the url.
            TmdbTitleCleaner.appendParams(builder = this, params = tmdbTvSeasonRequest.params)
            parameter("api_key", "YOUR_TMDB_API_KEY")
            TmdbUrlConfigurator(tmdbTvSeasonRequest).invoke(
                url,
                url
            )
        }.body()
    }

}
