/*
 * Returns the host activity's default view-model creation extras on each call, and requireActivity
 * throws if the fragment is not attached.
 */
package com.solsanor.iptv.scenes.catchup

import androidx.lifecycle.viewmodel.CreationExtras

class ActivityStoreGetter(private val fragment: ReplayableChannelsFragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras = fragment.requireActivity()
            .defaultViewModelCreationExtras
}
