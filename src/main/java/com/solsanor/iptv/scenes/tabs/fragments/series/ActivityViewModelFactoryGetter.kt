package com.solsanor.iptv.scenes.tabs.fragments.series

import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryGetter(
    private val fragment: SeriesFragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The factory comes from the activity, not from the fragment's own factory.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
