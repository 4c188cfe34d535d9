/*
 * Returns the host activity's view-model store, so view models obtained through it live as long as
 * the activity.
 */
package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val fragment: HomeLiveTvFragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment
        .let { it.requireActivity() }
        .let { it.viewModelStore }
}
