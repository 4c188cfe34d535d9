/*
 * Builds header details for a selected item. After a short wait on the IO dispatcher, wrapper and
 * failure items are handed back to selectItem with their inner item. Any other item is unwrapped
 * from an IndexedItem, replaced by fetched details if it is a series, and turned into a
 * HeaderDetails written to detailsState. Both private helpers build that value from the same item
 * helpers and the server profiles.
 */
package com.solsanor.iptv.scenes.tabs.fragments.main

import com.solsanor.iptv.scenes.tabs.itemChips
import com.solsanor.iptv.scenes.tabs.itemOverview
import com.solsanor.iptv.scenes.tabs.itemSubtitle
import com.solsanor.iptv.scenes.tabs.itemTitle
import com.solsanor.iptv.scenes.tabs.itemYear
import di.injection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core.Logger2
import app.media.model.Profile
import app.media.model.SeriesItem
import org.kodein.di.instance
import app.vod.resolvers.ServerRepository
import tiles.HeaderDetails
import tiles.ItemFailure
import app.tv.home.ItemWrapper
import items.IndexedItem

/**
 * Profiles are read before the try block, so a failure there reaches the caller rather than the
 * debug log.
 */
suspend fun MainViewModel.onItemSelectedDetails(coroutineScope: CoroutineScope, item: Any?) {
    val profileResolver: ServerRepository by injection.di.instance()
    val servers: List<Profile> = profileResolver.getProfiles()

    try {
        withContext(Dispatchers.IO) {
            // The delay is cancellable: if this coroutine is cancelled while waiting, nothing is
            // selected or written, and the CancellationException is rethrown below.
            delay(600L)

            // Wrapped items are handed back with their inner item.
            if (item is ItemWrapper) {
                selectItem(item.item)
                return@withContext
            }

            if (item is ItemFailure) {
                selectItem(item.item)
                return@withContext
            }

            // A trending card stands for its film or series.
            val item = (item as? IndexedItem)?.content ?: item
            var headerItem: Any? = item
            if (item is SeriesItem) {
                // For a series, the fetched result replaces the item, so both the launched write
                // and applyDetails use the fetched data.
                val result2 = fetchDetails(false, item)
                // withContext returns only after this child finishes, and a failure in it ends the
                // block and is logged by the catch.
                launch {
                    fetchHeaderDetails(result2, servers)
                }
                headerItem = result2
            }
            applyDetails(headerItem, servers)
        }
    } catch (e: Throwable) {
        // A cancellation is rethrown; any other failure is logged; a null item logs as "null".
        if (e is kotlinx.coroutines.CancellationException) throw e
        Logger2.debug(
            Logger2.DEFAULT,
            "Header fetch failed for item ${item?.javaClass?.kotlin?.simpleName}: $e"
        )
    }
}

private fun MainViewModel.applyDetails(item: Any?, servers: List<Profile>) {
    detailsState.value = HeaderDetails(
        title = itemTitle(item),
        overview = itemOverview(item),
        chips = itemChips(item, servers),
        year = itemYear(item),
        subtitle = itemSubtitle(item),
    )
}

/**
 * Writes the same fields as applyDetails but accepts only a SeriesItem, and it has no suspension
 * point of its own.
 */
private suspend fun MainViewModel.fetchHeaderDetails(item : SeriesItem, servers: List<Profile>){
    detailsState.value = HeaderDetails(
        title = itemTitle(item),
        overview = itemOverview(item),
        chips = itemChips(item, servers),
        year = itemYear(item),
        subtitle = itemSubtitle(item),
    )
}
