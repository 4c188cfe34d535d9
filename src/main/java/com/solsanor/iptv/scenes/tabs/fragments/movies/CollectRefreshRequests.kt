/*
 * Refreshes the model on each refresh request; since it returns Nothing, it ends only by
 * cancellation or exception.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

import app.ui.LoadingStateSource
import kotlinx.coroutines.flow.collect

internal suspend fun collectRefreshRequests(model: MoviesViewModel, loading: Lazy<LoadingStateSource>): Nothing =
    loading.value.refreshRequests.collect { model.refresh() }
