/*
 * Returns the host activity's default view-model factory, and requireActivity throws while the
 * fragment is detached.
 */
package com.solsanor.iptv.scenes.catchup

import androidx.lifecycle.ViewModelProvider

class DefaultFactoryGetter(private val fragment: ReplayableChannelsFragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
