package com.solsanor.iptv.scenes.tabs.fragments.series

import androidx.lifecycle.ViewModelProvider
import helpers.defaultViewModelProviderFactoryOf

internal class ActivityViewModelFactoryGetter(
    private val fragment: SeriesFragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The factory comes from defaultViewModelProviderFactoryOf with this string, not from the
        // fragment's own factory.
        return fragment.defaultViewModelProviderFactoryOf("requireActivity().defaultViewModelProviderFactory")
    }
}
