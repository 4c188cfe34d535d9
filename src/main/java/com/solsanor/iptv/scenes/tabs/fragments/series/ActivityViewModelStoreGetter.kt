/*
 * Returns the hosting activity's default creation extras; requireActivity throws if the fragment
 * is detached.
 */
package com.solsanor.iptv.scenes.tabs.fragments.series

import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityViewModelStoreGetter(private val fragment: SeriesFragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras
        = fragment.requireActivity().defaultViewModelCreationExtras
}
