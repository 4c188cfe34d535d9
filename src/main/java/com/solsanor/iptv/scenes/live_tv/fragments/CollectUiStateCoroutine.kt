/*
 * Watches the view model's selected item and loads the EPG grid for each item whose
 * UiStateKeySelector key changes.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

class CollectUiStateCoroutine(
    private val viewModelLazy: Lazy<LiveTvViewModel>,
    private val fragment: EpgGridFragment
) {
    suspend fun run() {
        viewModelLazy.value.selectedItem
            .distinctUntilChangedBy(UiStateKeySelector)
            .collectLatest { channels ->
                LoadEpgGridCoroutine(fragment, channels).run()
            }
    }
}
