/*
 * Supplies the host activity's default creation extras, read on each call rather than at
 * construction.
 */
package com.solsanor.iptv.scenes.tabs.fragments.series

import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val fragment: SeriesFragment,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Throws IllegalStateException while the fragment is not attached to an activity.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
