/*
 * Returns the host activity's default view-model creation extras each time it is invoked;
 * requireActivity throws while the fragment has no activity.
 */
package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import androidx.lifecycle.viewmodel.CreationExtras

class ActivityStoreProvider(
    private val fragment: HomeLiveTvFragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = fragment
        .let { it.requireActivity() }
        .let { it.defaultViewModelCreationExtras }
}
