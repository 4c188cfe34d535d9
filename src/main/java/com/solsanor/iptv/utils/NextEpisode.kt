package com.solsanor.iptv.utils

import di.inject
import fr.selleren.domain.entities.Episode
import fr.selleren.domain.resolvers.SeriesResolver

/**
 * The episode that follows [episode] in its series' list of episodes, or null for the last one
 * (or one the list doesn't hold).
 */
suspend fun findNextEpisode(episode: Episode): Episode? {
    val resolver: SeriesResolver by inject()
    val episodes = withIo { resolver.findById(episode.seriesId) }.episodes
    val index = episodes.indexOfFirst { it.id == episode.id }
    return if (index < 0) null else episodes.getOrNull(index + 1)
}
