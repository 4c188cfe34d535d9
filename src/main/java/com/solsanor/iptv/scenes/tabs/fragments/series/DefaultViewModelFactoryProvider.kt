/*
 * Returns the host activity's default view model factory on each call, so the fragment must
 * already be attached.
 */
package com.solsanor.iptv.scenes.tabs.fragments.series

import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val fragment: SeriesFragment,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
