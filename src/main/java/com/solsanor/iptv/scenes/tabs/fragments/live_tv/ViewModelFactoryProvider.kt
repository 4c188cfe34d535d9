/*
 * Returns the host activity's default view-model factory on each call; requireActivity throws
 * while the fragment has no activity.
 */
package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val fragment: HomeLiveTvFragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment
        .let { it.requireActivity() }
        .let { it.defaultViewModelProviderFactory }
}
