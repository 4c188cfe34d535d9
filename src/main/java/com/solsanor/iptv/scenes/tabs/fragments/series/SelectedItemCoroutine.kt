/*
 * Turns a selection into header content after a 600 ms pause. List wrappers are passed to the
 * model's onItemSelected. Other items have their title, subtitle, description, tags and image
 * built and written to headerState as one HeaderInfo.
 */
package com.solsanor.iptv.scenes.tabs.fragments.series

import com.solsanor.iptv.scenes.tabs.itemDescription
import com.solsanor.iptv.scenes.tabs.itemImage
import com.solsanor.iptv.scenes.tabs.itemSubtitle
import com.solsanor.iptv.scenes.tabs.itemTags
import com.solsanor.iptv.scenes.tabs.itemTitle
import app.media.model.Series
import items.HeaderInfo
import items.ItemEntry
import items.ItemHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SelectedItemCoroutine(
    private val item: Any?,
    private val model: SeriesViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Debounce the selection before the header is updated
        delay(600L)
        var inputItem = item
        // A Series is first swapped for the resolver's result; anything else, null included, goes
        // straight to header building.
        when (inputItem) {
            is ItemHolder -> {
                model.onItemSelected(inputItem.item)
                return
            }

            is ItemEntry -> {
                model.onItemSelected(inputItem.item)
                return
            }

            is Series -> {
                val details = model.seriesResolver.getSeries(inputItem.id, false)
                inputItem = details
                // Details load in a child coroutine, so the header below is written without
                // waiting for them.
                scope.launch(block = FetchSeriesDetails(model, details))
            }
        }
        val title = itemTitle(inputItem)
        val description = itemDescription(inputItem)
        val tags = itemTags(inputItem, model.categories.value)
        val image = itemImage(inputItem)
        val subtitle = itemSubtitle(inputItem)
        model.headerState.value = HeaderInfo(title, subtitle, description, tags, image)
    }
}
