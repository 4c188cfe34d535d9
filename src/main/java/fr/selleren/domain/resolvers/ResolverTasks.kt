package fr.selleren.domain.resolvers

import app.core.ContinueWatchingStore

/** Queues the sync task after a local write: [ContinueWatchingStore.scheduleJob] under the resolvers' name. */
internal fun ContinueWatchingStore.enqueue(task: ContinueWatchingStore.SyncTask, reset: Boolean) =
    scheduleJob(task, reset)

/** A category the user deselected (hid) in the playlist settings. */
internal val app.media.model.Category.selected: Boolean get() = isHidden

/**
 * The live TV settings that decide whether favourites and recent channels stay with their own
 * playlist: [enabled] is the "isolate groups" switch.
 */
internal val app.core.AppPreferences.favoritePrefs: hh.LiveTvPreferences get() = liveTvPreferences

internal val hh.LiveTvPreferences.enabled: Boolean get() = isolateGroups
