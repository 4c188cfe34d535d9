/*
 * Declares the loading-state contract: the current sync source, a derived loading flag, and
 * refresh, retry and cancel request streams that carry timestamps.
 */
package com.solsanor.iptv

import app.media.model.SyncSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.Instant as Date2

interface StateUtils {

    val loading: MutableStateFlow<SyncSource?>
    val isLoadingInitialData: Flow<Boolean>
    val cancelRequests: MutableSharedFlow<Date2>
    val retryRequests: MutableSharedFlow<Date2>
    val refreshRequests: MutableSharedFlow<Date2>
}
