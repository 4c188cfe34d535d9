/*
 * Supplies the host activity's default CreationExtras, read at call time; requireActivity throws
 * when the fragment is detached.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

import androidx.lifecycle.viewmodel.CreationExtras

class ParentViewModelStoreProvider constructor(
    private val fragment: MoviesFragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
