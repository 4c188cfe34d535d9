/*
 * Applies each grid emission after a delay, and collectLatest cancels a pending update when newer
 * data arrives.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

import kotlinx.coroutines.flow.collectLatest as collectWith

suspend fun MoviesFragment.collectGridFlow(viewModel: MoviesViewModel) {
    viewModel.groupData.collectWith {
        delayedApplyGridState(it)
    }
}
