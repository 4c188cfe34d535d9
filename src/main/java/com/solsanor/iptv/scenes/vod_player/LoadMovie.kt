/*
 * Wraps a movie lookup as a suspend function object that calls a lazily fetched MovieResolver with
 * the stored movie id.
 */
package com.solsanor.iptv.scenes.vod_player

import fr.selleren.domain.resolvers.MovieResolver

class LoadMovie(
    val movieId: Long,
    val resolver: Lazy<MovieResolver>,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = resolver.value.resolve(movieId, false)
}
