package com.solsanor.iptv.scenes.vod_details

import app.media.model.SeriesItem
import app.media.model.Profile
import app.media.model.Series
import app.media.model.Visual

/** Whether the panel's details of the item were fetched already. */
fun SeriesItem.hasDetails(): Boolean = hasDetails

/** Whether the item's metadata was reported wrong. */
fun SeriesItem.isBadMetaData(): Boolean = badMetaData

/** The item's pictures (cover, backdrop, logo). */
val SeriesItem.artwork: Visual? get() = visual

/** The name of the playlist [profile], as the details page lists the item's source. */
fun displayName(profile: Profile): String = profile.name

/** The numbers of the series' seasons, in the order its episodes give them. */
val Series.seasons: List<Long> get() = episodes.map { it.season.toLong() }.distinct()
