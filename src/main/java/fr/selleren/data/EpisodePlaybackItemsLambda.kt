/*
 * Reads every local episode user-data record and keeps those with a playback whose episode id maps
 * to one of the given profiles. For each one it builds a pending sync item with the episode's
 * content id, its series' content id as the parent, and the stored progress and duration.
 */
package fr.selleren.data

import app.mapping.date
import fr.selleren.data.realm.entities.RealmEpisodeUserData
import fr.selleren.domain.resolvers.SyncEntities
import fr.selleren.domain.utils.contentIdFor
import fr.selleren.domain.utils.findProfileOrNull
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import app.media.model.Category
import app.media.model.Profile

/**
 * Collects the episode playbacks stored locally that belong to one of the given profiles.
 */
class EpisodePlaybackItemsLambda(
	private val adapter: SyncResolverAdapter,
	private val profiles: List<Profile>,
	private val category: Category.CategoryType,
) : suspend (CoroutineScope) -> Collection<SyncEntities.PendingContent> {

	override suspend fun invoke(scope: CoroutineScope): Collection<SyncEntities.PendingContent> {

		return adapter.realmHandler.realm
			.where(RealmEpisodeUserData::class.java)
			.findAll()
			.filter { it.playback != null }
			.mapNotNull { entry ->
				val profile = entry.episodeId.findProfileOrNull(profiles)
				// The playback is read only after a profile is found, so records for unmatched ids
				// become null and mapNotNull drops them.
				val playback = if (profile != null) entry.playback else null
				val content = if (profile != null && playback != null) {
					val type = adapter.contentTypeOf(category)
					val contentId = entry.episodeId.contentIdFor(profile)
					// The series id is resolved against the same profile as the episode, which
					// links the item to its parent series.
					val contentParentId = entry.seriesId.contentIdFor(profile)
					val updatedAt = Instant.ofEpochMilli(playback.date)
					SyncEntities.PendingContent(
						profile.uuid,
						updatedAt,
						playback.isWatched,
						type,
						contentId,
						contentParentId,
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
