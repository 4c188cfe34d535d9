/*
 * Waits 500 ms, then applies the group data in withMainContext. Under collectGridFlow's
 * collectLatest, a newer emission cancels this wait.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

import kotlinx.coroutines.delay as B
import app.series.SeriesGroupData
import com.solsanor.iptv.utils.withMainContext

suspend fun MoviesFragment.delayedApplyGridState(it: SeriesGroupData?) {
    B(500L)
    withMainContext { applyGridState(it) }
}
