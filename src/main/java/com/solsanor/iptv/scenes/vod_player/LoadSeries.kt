/*
 * Wraps a series lookup as a suspend function object that resolves the series of the stored
 * episode, using its seriesId, through a lazily fetched SeriesResolver.
 */
package com.solsanor.iptv.scenes.vod_player

import fr.selleren.domain.entities.Episode
import fr.selleren.domain.resolvers.SeriesResolver

class LoadSeries(
    val episode: Episode,
    val resolver: Lazy<SeriesResolver>,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = resolver.value.resolve(episode.seriesId, false)
}
