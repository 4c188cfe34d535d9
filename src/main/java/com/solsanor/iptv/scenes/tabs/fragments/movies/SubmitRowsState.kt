/*
 * Submits a groups list to the adapter inside withMainContext; collectRowsFlow calls this for each
 * emission.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

import com.solsanor.iptv.scenes.tabs.fragments.series.GroupItem
import com.solsanor.iptv.utils.withMainContext

suspend fun MoviesFragment.submitRowsState(it: List<GroupItem>) = withMainContext {
    submitRowsAdapter(it)
}
