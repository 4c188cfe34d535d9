package com.solsanor.iptv.scenes.tabs

import app.media.model.Category
import app.tv.home.ItemWrapper
import com.solsanor.iptv.utils.localTimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

/*
 * The focused item's header texts on the home section, under the names MainViewModel reads; each
 * is the item's own text from UtilsKt.
 */

fun buildTitle(item: Any?): String? = item.title

fun buildDescription(item: Any?): String = item.description

/**
 * Only films and series get here, and their chips (rating, year, genres, duration) need no
 * playlist; the categories are those current when the item was selected.
 */
fun buildInfoChips(item: Any?, categories: List<Category>): List<TileContent> = item.chips(emptyList())

fun getCategoryName(item: Any?): String? = item.cardCategoryName

fun getDisplayName(item: Any?): String = item.displayName

// The same texts under the names the home header (onItemSelectedDetails) reads.

fun itemTitle(item: Any?): String? = item.title

fun itemOverview(item: Any?): String = item.description

/** The chips of [item]; a channel's names the playlist among [profiles] that holds it. */
fun itemChips(item: Any?, profiles: List<app.media.model.Profile>): List<TileContent> = item.chips(profiles)

/** The release year of a film or series, null for anything else or without a date. */
fun itemYear(item: Any?): String? = ((item as? ItemWrapper)?.item ?: item).let { it as? app.media.model.SeriesItem }
    ?.releaseDate?.toLocalDateTime(localTimeZone)?.let { yearFormatter.format(it.toJavaLocalDateTime()) }

fun itemSubtitle(item: Any?): String = item.displayName
