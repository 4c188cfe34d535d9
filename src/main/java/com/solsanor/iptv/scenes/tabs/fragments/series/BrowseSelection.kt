package com.solsanor.iptv.scenes.tabs.fragments.series

/**
 * What the series section shows: the overview of its rows, or the content of one item (a
 * category) picked in its list.
 */
sealed interface BrowseSelection {
    data class Item<T>(val value: T) : BrowseSelection

    object Overview : BrowseSelection
}
