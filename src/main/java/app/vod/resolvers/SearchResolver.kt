package app.vod.resolvers

import app.media.model.Category.CategoryType
import app.media.model.SeriesItem
import app.resolver.ContentMapper
import app.resolver.ContentRepository
import app.resolver.Item
import app.resolver.ShowMapper
import app.presenters.ChannelRow
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.resolvers.FetchMode

class SearchResolver(
    val movieRepository: ContentMapper,
    val seriesRepository: ShowMapper,
    val channelRepository: ContentRepository
) {

    suspend fun findChannels(movieId: Long): List<Channel> {
        return channelRepository.findSimilar(movieId)
    }

    /**
     * Live content has no alternative sources, so asking for them throws. The repositories answer
     * a list of items (typed only as Serializable there).
     */
    suspend fun findOtherSources(type: CategoryType, id: Long): List<Item<out SeriesItem>> {
        return when (type) {
            CategoryType.Live -> error("")
            CategoryType.Movies -> movieRepository.mapById(id)
            CategoryType.Series -> seriesRepository.mapById(id)
        }.let { it as List<Item<out SeriesItem>> }.filter { it.id != id }
    }

    /**
     * Global search: the local stores' matches for [query], one row per content type (channels,
     * movies, series), in that order; a type with no match gives no row.
     */
    suspend fun search(query: String): List<ChannelRow> {
        if (query.isBlank()) return emptyList()
        return listOf(
            ChannelRow(CategoryType.Live.name, channelRepository.search(query, FetchMode.DEFAULT)),
            ChannelRow(CategoryType.Movies.name, movieRepository.search(query, FetchMode.DEFAULT)),
            ChannelRow(CategoryType.Series.name, seriesRepository.search(query, FetchMode.DEFAULT)),
        ).filter { it.items.isNotEmpty() }
    }

    /**
     * Channel search grouped by the language tag that playlists put in front of channel names
     * ("FR - name", "FR | name", "|FR| name"), one row per tag in order of first appearance;
     * channels without a tag form the row named after the live category.
     */
    suspend fun searchByLanguage(query: String): List<ChannelRow> {
        if (query.isBlank()) return emptyList()
        return channelRepository.search(query, FetchMode.DEFAULT)
            .groupBy { languageTag(it.name) ?: CategoryType.Live.name }
            .map { (language, channels) -> ChannelRow(language, channels) }
    }

    private fun languageTag(name: String?): String? {
        val trimmed = name?.trim() ?: return null
        Regex("^\\|([^|]{1,3})\\|").find(trimmed)?.let { return it.groupValues[1].trim().uppercase() }
        val tokens = trimmed.split(" ")
        // Same prefix form as the title cleaner drops: a tag of at most three characters, then "-" or "|".
        if (tokens.size > 2 && (tokens[1] == "-" || tokens[1] == "|") && tokens[0].length <= 3) {
            return tokens[0].uppercase()
        }
        return null
    }
}
