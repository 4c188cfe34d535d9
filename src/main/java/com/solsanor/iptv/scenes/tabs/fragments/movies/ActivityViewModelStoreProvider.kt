/*
 * Supplies the host activity's ViewModelStore at call time; requireActivity throws if the fragment
 * is not attached.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider constructor(
    private val fragment: MoviesFragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
