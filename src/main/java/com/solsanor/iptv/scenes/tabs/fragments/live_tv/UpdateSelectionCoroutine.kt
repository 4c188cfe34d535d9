package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import app.ui.LoadingStateSource
import app.media.model.Profile
import kotlin.Lazy

/**
 * Casts fail with ClassCastException if the loading value is not a Profile.
 */
internal suspend fun updateSelectionCoroutine(
    model: HomeLiveTvViewModel,
    source: Lazy<LoadingStateSource>,
) {
    // The current profile is read again for the second call.
    val p = source.value.loading.value as Profile
    // Selection happens before loading, so loadProfile sees the newly selected profile.
    model.selectProfile(p)
    model.loadProfile(source.value.loading.value as Profile)
}
