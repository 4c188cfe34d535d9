/*
 * Reads every local movie user-data record and keeps those with a playback whose movie id maps to
 * one of the given profiles, building one pending sync item per record with the stored progress
 * and duration.
 */
package fr.selleren.data

import app.realm.queries.movieId
import app.mapping.date
import fr.selleren.data.realm.entities.RealmMovieUserData
import fr.selleren.domain.resolvers.SyncEntities
import fr.selleren.domain.utils.contentIdFor
import fr.selleren.domain.utils.findProfileOrNull
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import app.media.model.Category
import app.media.model.Profile

/**
 * Collects the movie playbacks stored locally that belong to one of the given profiles.
 */
class MoviePlaybackItemsLambda(
	private val adapter: SyncResolverAdapter,
	private val profiles: List<Profile>,
	private val category: Category.CategoryType,
) : suspend (CoroutineScope) -> Collection<SyncEntities.PendingContent>
{

	override suspend fun invoke(scope: CoroutineScope): Collection<SyncEntities.PendingContent> {
		return adapter.realmHandler.realm
				.where(RealmMovieUserData::class.java)
				.findAll()
				.filter { it.playback != null }
				.mapNotNull { entry ->
					val playback = entry.playback
					// A movie id that matches none of the profiles gives null here, and mapNotNull
					// then drops the record.
					val profile = if (playback != null) entry.movieId.findProfileOrNull(profiles) else null
					val content = if (playback != null && profile != null) {
						val type = adapter.contentTypeOf(category)
						val contentId = entry.movieId.contentIdFor(profile)
						val updatedAt = Instant.ofEpochMilli(playback.date)
						// Movies have no parent, so -1L fills the slot that episode items fill
						// with their series id.
						SyncEntities.PendingContent(
							profile.uuid,
							updatedAt,
							playback.isWatched,
							type,
							contentId,
							-1L,
							playback.progress,
							playback.duration,
						)
					} else {
						null
					}

					content
				}
	}
	}
