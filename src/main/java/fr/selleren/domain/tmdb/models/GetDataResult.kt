/*
 * Holds the credits, similar and recommendations sections that GetData appends, and each may be
 * null.
 */
package fr.selleren.domain.tmdb.models

internal data class GetDataResult(
    val credits: Credits?,
    val similar: TmdbPagedResult<GetVodDetailsResult>?,
    val recommendations: TmdbPagedResult<GetVodDetailsResult>?,
)
