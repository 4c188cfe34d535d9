/*
 * Holds one page of TMDB results as a list of non-null items.
 */
package fr.selleren.domain.tmdb.models

data class TmdbPagedResult<T : Any>(val results: List<T>)
