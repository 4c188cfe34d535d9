/*
 * Turns series items, channels and item wrappers into the texts, image fields and chips of home
 * tiles. Each member branches on the runtime type: an ItemWrapper recurses into its wrapped item,
 * and any other value gets null, an empty string or an empty list.
 */
package com.solsanor.iptv.scenes.tabs

import android.content.Context
import app.core.Logger2
import app.di.AppInjection
import app.media.model.Category
import app.media.model.categoryName
import app.media.model.Profile
import app.media.model.SeriesItem
import app.tmdb.TmdbTitleCleaner
import app.tv.home.ItemWrapper
import com.solsanor.iptv.utils.localTimeZone
import com.solsanor.iptv.utils.profileDisplayName
import com.solsanor.iptv.scenes.vod_details.hasDetails
import com.studio.jplayflix.R
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.utils.findProfile
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.time.Duration.Companion.minutes
import kotlin.time.toJavaDuration
import org.kodein.di.instance
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

/**
 * Returns an image field, not a name: a series' backdrop, or its cover when the backdrop is blank
 * and hasDetails() holds.
 */
val Any?.title: String?
    get() = when (this) {
        is SeriesItem -> FlowUtils.joinNonBlank(visual?.backdrop, visual?.cover?.takeIf { hasDetails() })
        is Channel -> epg?.visual
        is ItemWrapper -> item.title
        else -> null
    }

/**
 * Created once at load, so it keeps the default locale of that moment.
 */
val yearFormatter = DateTimeFormatter.ofPattern("yyyy", Locale.getDefault())

/**
 * Series chips come in a fixed order: rating, year, genres, runtime. Any missing one is dropped,
 * and a channel always gets exactly one solid chip.
 */
fun Any?.chips(profiles: List<Profile>): List<TileContent> =
    when (this) {
        is SeriesItem -> listOfNotNull(
            rating?.toFloat()?.let(TileContent::TmdbRating),
            releaseDate?.toLocalDateTime(localTimeZone)
                ?.let { yearFormatter.format(it.toJavaLocalDateTime()) }
                ?.let(TileContent::OutlinedText),
            genres?.takeIf(String::isNotBlank)?.let(TileContent::OutlinedText),
            duration
                ?.takeIf { it > 5.minutes }
                ?.toJavaDuration()
                ?.run {
                    // A 95-minute runtime gives 1 and 35, so "1h 35 minutes"; 120 minutes gives
                    // "2h", and exactly 5 minutes was already filtered out.
                    val hours = toHoursPart()
                    val minutes = toMinutesPart()
                    listOfNotNull(
                        hours.takeIf { it > 0 }?.let { "${it}h" },
                        minutes.takeIf { it > 0 }?.let { "$it minutes" }
                    )
                    .takeIf(List<String>::isNotEmpty)
                    ?.joinToString(" ")
                    ?.let(TileContent::OutlinedText)
                }
            )
        is Channel -> listOf(
            (try {
                // Any throw from the lookup is logged and falls through to the "Profile not found"
                // text.
                findProfile(id, profiles).profileDisplayName
            } catch (e: Throwable) {
                Logger2.error(message = "A try catch failed ", throwable = e)
                null
            } ?: "Profile not found")
                .let(TileContent::SolidText)
        )
        is ItemWrapper -> item.chips(profiles)
        else -> emptyList()
    }

/**
 * A series uses its long description, or the short one when that is blank; a channel joins its
 * name and EPG name with a blank line.
 */
val Any?.description: String
    get() = when (this) {
        is SeriesItem -> FlowUtils.joinNonBlank(description.long, description.short)
        is Channel -> "${name ?: ""}\n\n${epg?.name.orEmpty()}"
        is ItemWrapper -> item.description
        else -> ""
    } ?: ""

val Any?.cardCategoryName: String?
    get() = when (this) {
        is SeriesItem -> visual?.logo
        is Channel -> logo
        is ItemWrapper -> item.cardCategoryName
        else -> null
    }

/**
 * The LaunchProfile branch returns from the getter directly, skipping getString, and yields an
 * empty label when the profile has no display name.
 */
val ListAction.label: String
    get() {
        val context: Context by AppInjection.injection.di.instance()
        return context.getString(
            when (this) {
                ListAction.ResumeLatestChannel -> R.string.resume_latest_channel
                ListAction.SeeAllChannels -> R.string.go_to_live
                is ListAction.LaunchProfile -> return value.profileDisplayName.orEmpty()
            }
        )
    }

/**
 * Every Profile gives the same switch-playlist text, whatever profile it is.
 */
val Any?.displayName: String
    get() {
        val context: Context by AppInjection.injection.di.instance()
        return when (this) {
            is ListAction -> label
            is Profile -> context.getString(R.string.switch_playlist)
            is SeriesItem -> TmdbTitleCleaner.cleanTitle(name, false)
            is Channel -> name ?: ""
            is Category -> categoryName
            is ItemWrapper -> item.displayName
            else -> ""
        }
    }

/**
 * The first of [values] that is neither null nor blank, or null when there is none: the merged
 * app helper (i2_2.v) the two calls above stand for.
 */
private object FlowUtils {
    /**
     * For example, ("", null, "b", "c") yields "b", and a call with no values yields null.
     */
    fun joinNonBlank(vararg values: String?): String? = values.firstOrNull { !it.isNullOrBlank() }
}
