/*
 * Keeps the channels grid and its horizontal browse row in step with the view model by starting
 * two collectors in the given scope, both on the default dispatcher. The channel stream can have
 * names cleaned before it reaches ListCollector, and the browse stream is filtered by section
 * visibility settings before the adapter gets it.
 */
package com.solsanor.iptv.scenes.live_tv.top_frame.channels_grid

import app.media.model.Category
import app.media.model.ChannelGroup
import app.media.model.GroupId
import app.media.model.groupId
import com.solsanor.iptv.scenes.settings.liveTv
import app.tmdb.TmdbTitleCleaner
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.itemDiffCallback
import com.solsanor.iptv.utils.runOnMain
import app.core.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ChannelsRestartJob(
	private val model: LiveTvViewModel,
	private val preferences: Lazy<AppPreferences>,
	private val fragment: ChannelsGridFragment
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		// collectLatest drops work on an older list once a newer one is emitted.
		scope.launch(Dispatchers.Default) {
			model.channelItems.map {
				// The setting is read on each emission, so toggling it applies from the next
				// channel list.
				if (preferences.value.liveTv.cleanChannelNames) {
					// Items are copied, so the view model's own list keeps the uncleaned names.
					it.map { item -> item.copy(channel = item.channel.copy(name = TmdbTitleCleaner.cleanTitle(item.channel.name, reverse = true))) }
				} else it
			}.collectLatest(ListCollector(fragment))
		}

		scope.launch(Dispatchers.Default) {
			model.browseItems.map { items ->
				val showContinueWatching = fragment.preferences.liveTv.sectionVisibility
				items.filter {
					when (it) {
						is Category -> showContinueWatching.showCategories
						is ChannelGroup -> {
							when (it.groupId) {
								is GroupId.GroupUUID -> showContinueWatching.showGroups
								GroupId.SystemGroup.Favorites -> showContinueWatching.showFavorites
								// Recently added groups are hidden whatever the settings say.
								GroupId.SystemGroup.RecentlyAdded -> false
								GroupId.SystemGroup.RecentlyWatched -> showContinueWatching.showRecentlyWatched
								else -> showContinueWatching.showGroups
							}
						}
					}
				}
			}.collectLatest {
				// Adapter updates are moved to the main thread because this collector runs on the
				// default dispatcher.
				runOnMain {
					fragment.horizontalAdapter.setItems(it, itemDiffCallback)
				}
			}
		}
	}
}
