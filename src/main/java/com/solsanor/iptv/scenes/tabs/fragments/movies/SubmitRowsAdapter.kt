/*
 * Gives a groups list to the groups adapter, which diffs it against the current items using
 * itemDiffCallback.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

import com.solsanor.iptv.scenes.tabs.fragments.series.GroupItem
import com.solsanor.iptv.utils.itemDiffCallback

suspend fun MoviesFragment.submitRowsAdapter(it: List<GroupItem>) =
    groupsAdapter.setItems(it, itemDiffCallback)
