package fr.selleren.data

import fr.selleren.data.realm.entities.RealmSeriesUserData
import fr.selleren.domain.resolvers.SyncEntities
import fr.selleren.domain.utils.contentIdFor
import fr.selleren.domain.utils.findProfileOrNull
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import app.media.model.Category
import app.media.model.Profile

/**
 * Collects the series favorites stored locally that belong to one of the given profiles.
 */
class SeriesFavoritesItemsLambda(
	private val adapter: SyncResolverAdapter,
	private val profiles: List<Profile>,
	private val category: Category.CategoryType,
) : suspend (CoroutineScope) -> Collection<SyncEntities.FavoriteContent> {

	override suspend fun invoke(scope: CoroutineScope): Collection<SyncEntities.FavoriteContent> {

		// Only series with favorite data are queried; rows whose series id matches no given
		// profile are skipped.
		return adapter.realmHandler.realm
				.where(RealmSeriesUserData::class.java)
				.isNotNull("favorite")
				.findAll()
				.mapNotNull { entry ->
					val profile = entry.seriesId.findProfileOrNull(profiles)
					val favorite = if (profile != null) entry.favorite else null
					val content = if (profile != null && favorite != null) {
						val type = adapter.contentTypeOf(category)
						val contentId = entry.seriesId.contentIdFor(profile)
						// Favorite date is read as epoch milliseconds.
						val updatedAt = Instant.ofEpochMilli(favorite.date)
						// Removed favourites are still emitted, flagged by isFavorite, so
						// removals reach the sync as well as additions.
						SyncEntities.FavoriteContent(
							profile.uuid,
							favorite.isFavorite,
							updatedAt,
							type,
							contentId,
						)
					} else {
						null
					}

					content
				}
	}
}
