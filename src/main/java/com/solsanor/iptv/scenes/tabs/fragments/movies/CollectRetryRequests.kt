/*
 * Reloads the model on each retry request; since it returns Nothing, it ends only by cancellation
 * or exception.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

import app.ui.LoadingStateSource
import kotlinx.coroutines.flow.collect

internal suspend fun collectRetryRequests(model: MoviesViewModel, loading: Lazy<LoadingStateSource>): Nothing =
    loading.value.retryRequests.collect { model.reload() }
