/*
 * Passes each header placement from the flow to collectTabState, which animates the header.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

import a4.collectWith
import com.solsanor.iptv.scenes.tabs.fragments.movies.MoviesFragment.HeaderPlacement
import kotlinx.coroutines.flow.Flow

suspend fun MoviesFragment.collectStateJob(stateJob: Flow<HeaderPlacement>) =
    stateJob.collectWith { collectTabState(it) }
