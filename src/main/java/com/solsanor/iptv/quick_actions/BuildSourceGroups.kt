/*
 * Turns a source and the other sources found for it into grid rows. The rows are an other-sources
 * header, then each profile's header followed by that profile's sources.
 */
package com.solsanor.iptv.quick_actions

import com.solsanor.iptv.utils.groupName
import com.studio.jplayflix.R
import di.inject
import fr.selleren.domain.resolvers.CategoriesResolver
import fr.selleren.domain.utils.relatedProfile
import app.media.model.SeriesItem
import app.presenters2.ItemKey
import app.resolver.Item

internal suspend fun VodQuickActionsFragment.buildSourceGroups(
    items: List<Item<out SeriesItem>?>,
    sourceParam: SeriesItem?
): List<Any> {
    val categoryResolver: CategoriesResolver by inject()
    val plainItem = sourceParam?.let { vod ->
        Item(
            categoryResolver.findGroup(vod.categoryId, false),
            relatedProfile(vod.id), vod
        )
    }
    // The given source, wrapped with its category group and profile, goes first, and null entries
    // are dropped.
    val items = (listOf(plainItem) + items).filterNotNull()
    // One header per profile, followed by the sources of that profile
    val map = items.groupBy { it.profile }
    // groupBy keeps the order in which profiles first appear, so A(p1), B(p2), C(p1) become p1, A,
    // C, p2, B.
    val merged = map.flatMap { (header, items) ->
        listOf(ItemKey(groupName(header))) + items
    }
    return listOf(ItemKey(getString(R.string.other_sources))) + merged
}
