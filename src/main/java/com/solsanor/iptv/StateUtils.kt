package com.solsanor.iptv

import app.media.model.SyncSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

interface StateUtils {

    /**
     * Null means no source is being loaded, which makes isLoadingInitialData false.
     */
    val loading: MutableStateFlow<SyncSource?>
    val isLoadingInitialData: Flow<Boolean>
    val cancelRequests: MutableSharedFlow<Unit>
    val retryRequests: MutableSharedFlow<Unit>
    val refreshRequests: MutableSharedFlow<Unit>
}
