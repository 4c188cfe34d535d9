/*
 * Reads every locally stored channel user-data record that has a playback, keeps those whose
 * channel id maps to one of the given profiles, and turns each into a pending sync item typed by
 * the category's content type.
 */
package fr.selleren.data

import app.mapping.date
import fr.selleren.data.realm.entities.RealmChannelUserData
import fr.selleren.domain.resolvers.SyncEntities
import fr.selleren.domain.utils.contentIdFor
import fr.selleren.domain.utils.findProfileOrNull
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import app.media.model.Category
import app.media.model.Profile

/**
 * Collects the channel playbacks stored locally that belong to one of the given profiles.
 * Channels carry no progress, so progress and duration are sent as zero.
 */
class ChannelPlaybackItemsLambda(
	private val adapter: SyncResolverAdapter,
	private val profiles: List<Profile>,
	private val category: Category.CategoryType,
) : suspend (CoroutineScope) -> Collection<SyncEntities.PendingContent> {

	override suspend fun invoke(scope: CoroutineScope): Collection<SyncEntities.PendingContent> {
		return adapter.realmHandler.realm
				.where(RealmChannelUserData::class.java)
				.isNotNull("playback")
				.findAll()
				.filter { it.playback != null }
				.mapNotNull { entry ->
					val playback = entry.playback
					// The profile lookup runs only when a playback exists; a channel id that
					// matches none of the profiles gives null here, and the record is dropped.
					val profile = if (playback != null) entry.channelId.findProfileOrNull(profiles) else null
					val content = if (playback != null && profile != null) {
						val type = adapter.contentTypeOf(category)
						val contentId = entry.channelId.contentIdFor(profile)
						// The playback date is read as epoch milliseconds, so a date of 1000 gives
						// the instant one second after the Unix epoch.
						val updatedAt = Instant.ofEpochMilli(playback.date)
						// -1L fills the parent-content slot that the episode items fill with their
						// series id.
						SyncEntities.PendingContent(
							profile.uuid,
							updatedAt,
							playback.isWatched,
							type,
							contentId,
							-1L,
							0.0f,
							0L,
						)
					} else {
						null
					}

					content
				}
	}
}
