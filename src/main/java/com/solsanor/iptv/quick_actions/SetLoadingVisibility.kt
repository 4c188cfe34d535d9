package com.solsanor.iptv.quick_actions

import android.view.View
import androidx.core.view.isVisible
import app.databinding.EpisodeBindingBase

/**
 * Does nothing when binding or its loader view is null.
 */
internal fun VodQuickActionsFragment.setLoadingVisibility(loading: Boolean) {
    (binding as EpisodeBindingBase?)?.progress?.isVisible = loading
}
