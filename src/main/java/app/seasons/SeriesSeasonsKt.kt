/*
 * Builds the season cards and the episode list for a series item, returning two empty lists for
 * anything that is not a Series. Otherwise it fetches the full series from the injected resolver,
 * groups its episodes by season, splits each season into parts, sets each episode's cover from its
 * own cover and the item's visuals, and sorts everything by season, part and episode id.
 */
package app.seasons

import di.inject
import app.media.model.Series
import app.media.model.SeriesItem
import com.solsanor.iptv.utils.coalesce
import fr.selleren.domain.resolvers.SeriesResolver

suspend fun SeriesItem.getSeasonsAndEpisodes(): Pair<List<SeasonCard>, List<EpisodeHolder>> {
    if (this !is Series) return emptyList<SeasonCard>() to emptyList<EpisodeHolder>()
    val resolver: SeriesResolver by inject()
    val full = resolver.getSeries(this.id, false)
    val holders = full.episodes.groupBy { it.season }.map { (seasonNum, episodes) ->
        // Seasons are split into parts of at most 50 episodes
        val parts = episodes.chunked(50).let { chunks ->
            if (chunks.size <= 1) {
                // groupBy never yields an empty group, so the single chunk holds the whole season;
                // for example, 30 episodes give card (s, 0, 30).
                val single = chunks.first().size
                // No splits: season part = 0
                episodes.map {
                    EpisodeHolder(
                        seasonCard = SeasonCard(seasonNum.toInt(), 0, single),
                        episode = it.copy(cover = coalesce(it.cover, visual?.backdrop, visual?.cover, visual?.logo))
                    )
                }
            } else {
                // Parts are numbered from 1; for example, 120 episodes give parts 1, 2 and 3 of
                // sizes 50, 50 and 20.
                chunks.flatMapIndexed { idx, sub ->
                    sub.map {
                        EpisodeHolder(
                            seasonCard = SeasonCard(seasonNum.toInt(), idx + 1, sub.size),
                            episode = it.copy(cover = coalesce(it.cover, visual?.backdrop, visual?.cover, visual?.logo))
                        )
                    }
                }
            }
        }
        // The season number is dropped again by the flatMap below.
        seasonNum to parts
    }.flatMap { (_, v) -> v }.sortedWith(compareBy<EpisodeHolder> { it.seasonCard.seasonNumber }.thenBy { it.seasonCard.seasonPart }.thenBy { it.episode.id })
    // Cards are deduplicated since every episode in a part carries an equal card; ordering puts
    // season number before part.
    val seasonsList: Pair<List<SeasonCard>, List<EpisodeHolder>> = holders.map { it.seasonCard }.distinct().sortedWith(compareBy<SeasonCard> { it.seasonNumber }.thenBy { it.seasonPart }) to holders
    return seasonsList
}
