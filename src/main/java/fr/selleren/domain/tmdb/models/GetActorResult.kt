/*
 * Wraps a cast list of GetVodDetailsResult entries, which may be null.
 */
package fr.selleren.domain.tmdb.models

data class GetActorResult(
    val cast: List<GetVodDetailsResult>?,
)
