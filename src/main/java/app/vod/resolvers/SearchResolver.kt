package app.vod.resolvers

import app.media.model.Category.CategoryType
import app.resolver.ContentMapper
import app.resolver.ContentRepository
import app.resolver.Item
import app.resolver.ShowMapper
import fr.selleren.domain.entities.Channel

class SearchResolver(
    val movieRepository: ContentMapper,
    val seriesRepository: ShowMapper,
    val channelRepository: ContentRepository
) {

    suspend fun findChannels(movieId: Long): List<Channel> {
        return channelRepository.getSimilarChannels(movieId)
    }

    /**
     * Live content has no alternative sources, so asking for them throws.
     */
    suspend fun findOtherSources(type: CategoryType, id: Long): List<Item> {
        return when (type) {
            CategoryType.Live -> error("")
            CategoryType.Movies -> movieRepository.mapById(id)
            CategoryType.Series -> seriesRepository.mapById(id)
        }.filter { it.id != id }
    }
}
