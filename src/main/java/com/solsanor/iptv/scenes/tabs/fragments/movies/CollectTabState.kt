/*
 * Runs the header animation inside withMainContext rather than in the collecting coroutine's own
 * context.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

import com.solsanor.iptv.scenes.tabs.fragments.movies.MoviesFragment.HeaderPlacement
import com.solsanor.iptv.utils.withMainContext

suspend fun MoviesFragment.collectTabState(state: HeaderPlacement) = withMainContext {
    animateFragmentViews(state)
}
