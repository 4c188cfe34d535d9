package com.solsanor.iptv.utils

import app.media.model.Visual
import fr.selleren.domain.entities.Episode

/** True when the series has an episode after this one (see [findNextEpisode]). */
suspend fun Episode.hasNextEpisode(): Boolean = findNextEpisode(this) != null

/** The episode after this one; call only where [hasNextEpisode] is true. */
suspend fun Episode.nextEpisode(): Episode =
    findNextEpisode(this) ?: throw NoSuchElementException("No episode after $id in series $seriesId")

/** The poster art of a Watch Next programme: the portrait cover. */
val Visual.posterUrl: String? get() = cover

/** The fallback art of a Watch Next programme: the landscape backdrop. */
val Visual.coverUrl: String? get() = backdrop
