package com.solsanor.iptv.scenes.tabs

import app.media.model.Category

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
