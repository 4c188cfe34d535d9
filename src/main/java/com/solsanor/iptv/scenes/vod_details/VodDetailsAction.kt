/*
 * Defines the actions a VOD details screen can offer, as one sealed set whose objects and data
 * classes carry only the data each action needs.
 */
package com.solsanor.iptv.scenes.vod_details

import app.media.model.Identifiable
import app.seasons.EpisodeHolder
import fr.selleren.domain.entities.Episode

import java.util.UUID

/**
 * Ids come from the subclass's simple name, so ToggleFavorite(true) and ToggleFavorite(false)
 * share one id.
 */
sealed interface VodDetailsAction : Identifiable {

	// Falls back to a random id when the class has no simple name.
	override val id: Any get() = this::class.simpleName ?: UUID.randomUUID().toString()

	object Close : VodDetailsAction
	data class ToggleFavorite(val isFavorite: Boolean) : VodDetailsAction
	object Share : VodDetailsAction
	object Refresh : VodDetailsAction
	object Retry : VodDetailsAction
	data class WatchEpisode(val episode: Episode) : VodDetailsAction
	data class OpenWithOtherApp(val url: String) : VodDetailsAction
	data class OtherSources(val count: Int) : VodDetailsAction
	data class SeeTrailer(val url: String) : VodDetailsAction
	data class Episodes(val latestEpisode: EpisodeHolder?) : VodDetailsAction

}
