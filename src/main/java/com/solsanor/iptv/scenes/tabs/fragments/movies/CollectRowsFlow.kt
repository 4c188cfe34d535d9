/*
 * Submits each groups list, and collectLatest drops an unfinished submission once a newer list
 * arrives.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

import kotlinx.coroutines.flow.collectLatest as collectWith

suspend fun MoviesFragment.collectRowsFlow(viewModel: MoviesViewModel) {
    viewModel.groups.collectWith {
        submitRowsState(it)
    }
}
