package fr.selleren.domain.entities

import java.io.Serializable

/** The TMDB figures of a film that its details keep. */
data class TmdbInfo(
    val budget: Long?,
    val revenue: Long?,
    val voteAverage: Double?,
    val originalLanguage: String?,
    val status: String?,
) : Serializable
