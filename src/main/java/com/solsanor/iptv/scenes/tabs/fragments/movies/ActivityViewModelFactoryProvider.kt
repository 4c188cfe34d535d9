/*
 * Supplies the host activity's default ViewModel factory; requireActivity throws
 * IllegalStateException if called while the fragment is detached.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider constructor(
    private val fragment: MoviesFragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
