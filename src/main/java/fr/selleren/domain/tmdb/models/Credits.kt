/*
 * Carries the cast of a title as TmdbActor entries, and the list may be null.
 */
package fr.selleren.domain.tmdb.models

import fr.selleren.domain.resolvers.TmdbActor

internal data class Credits(
    val cast: List<TmdbActor>?,
)
