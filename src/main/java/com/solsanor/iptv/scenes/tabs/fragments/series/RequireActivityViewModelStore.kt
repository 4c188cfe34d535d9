package com.solsanor.iptv.scenes.tabs.fragments.series

import androidx.lifecycle.ViewModelStore

internal class RequireActivityViewModelStore(private val fragment: SeriesFragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The activity's store, so the view model is shared with the activity.
        return fragment.requireActivity().viewModelStore
    }
}
