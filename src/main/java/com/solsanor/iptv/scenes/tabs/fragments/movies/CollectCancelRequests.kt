/*
 * Forwards every cancel request from the loading source to handleCancelRequest, suspending while
 * it collects.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

import app.ui.LoadingStateSource
import kotlinx.coroutines.flow.collect

internal suspend fun collectCancelRequests(model: MoviesViewModel, loading: Lazy<LoadingStateSource>) =
    loading.value.cancelRequests.collect { handleCancelRequest(model, loading) }
