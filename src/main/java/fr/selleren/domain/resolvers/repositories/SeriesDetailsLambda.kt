/*
 * Suspending function value for a series lookup. Each call creates a fresh TmdbHelperAdapter and
 * returns its searchSeries result as Any?.
 */
package fr.selleren.domain.resolvers.repositories

import app.media.model.Series

import fr.selleren.domain.tmdb.api.TmdbHelperAdapter

import kotlinx.coroutines.CoroutineScope

internal class SeriesDetailsLambda(
    private val series: Series,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return TmdbHelperAdapter().searchSeries(series = series)
    }

}
