/*
 * Models the rows of a VOD details screen as one sealed set: a header with its actions, a row of
 * actors, a footer and two sections of series items. Each row's id is its class's simple name, so
 * rows of the same kind share one id whatever they hold.
 */
package com.solsanor.iptv.scenes.vod_details

import app.media.model.Identifiable
import app.media.model.SeriesItem as VodItem
import app.vod.resolvers.Actor
import app.vod.resolvers.MovieData
import kotlinx.datetime.Instant as Date
import kotlin.time.Duration

sealed interface VodDetailsItem : Identifiable {

	/** The header row, under the name the row presenters read. */
	typealias HeaderItem = Header

	/** The footer row, under the name the row presenters read. */
	typealias FooterItem = Footer

	/**
	 * Nullable fields stand for details that may be absent.
	 */
	data class Header(
		val title: String,
		val description: String?,
		val rating: Double?,
		val genre: String?,
		val duration: Duration?,
		val date: Date?,
		val actions: List<VodDetailsAction>,
		val logo: String?,
		val otherInfo: List<String>
	) : VodDetailsItem {
		override val id: Any get() = Header::class.java.simpleName
	}

	/**
	 * This is not a data class, so two instances with the same actors are equal only when they are
	 * the same object.
	 */
	class ActionsItem(val actions: List<Actor>) : VodDetailsItem {
		override val id: Any get() = ActionsItem::class.java.simpleName
	}

	data class Footer(val lastUpdate: String?, val movieData: MovieData?) : VodDetailsItem {
		override val id: Any get() = Footer::class.java.simpleName
	}

	sealed interface ItemsSection : VodDetailsItem {
		val items: List<VodItem>

		data class Recommendations(override val items: List<VodItem>) :
			ItemsSection {
			override val id: Any get() = Recommendations::class.java.simpleName
		}

		data class Similar(override val items: List<VodItem>) : ItemsSection {
			override val id: Any get() = Similar::class.java.simpleName
		}
	}

}
