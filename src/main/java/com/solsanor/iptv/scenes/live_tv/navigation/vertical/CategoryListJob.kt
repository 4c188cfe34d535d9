/*
 * Streams the view model's channels through MappedCategoryFlow into CollectCategoryList.
 * collectLatest cancels a still-running handler when a newer list arrives, and the call suspends
 * for as long as collection runs.
 */
package com.solsanor.iptv.scenes.live_tv.navigation.vertical

import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import kotlinx.coroutines.flow.collectLatest
import app.core.AppPreferences

internal suspend fun observeGetCategoryList(
    viewModelRef: Lazy<LiveTvViewModel>,
    prefsRef: Lazy<AppPreferences>,
    fragment: VerticalNavFragment
) {
    MappedCategoryFlow(viewModelRef.getViewModel().channels, prefsRef)
        .collectLatest(CollectCategoryList(fragment))
}
